/*
 * A RecyclerView that reports it can scroll horizontally whenever it has more attached children
 * than a set minimum and its layout manager is a horizontal LinearLayoutManager. In every other
 * case it defers to the stock check. The minimum defaults to 1 and can be changed through the
 * setter at any time; the new value applies on the next query.
 */
package com.cynolor.app.base.widget.recycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/*
 * 最小可以滚动数目 默认1
 */

public class HorizontalRecyclerView extends RecyclerView {

    /**
     * Compared with getChildCount using strict greater-than, so with the default of 1 at least two
     * attached children are needed to force true.
     */
    private int minChildCountScroll = 1;

    public HorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // getChildCount counts attached views, not adapter items. Example: minimum 1, three
        // visible children, horizontal manager → true for either direction, even at the end of the
        // list, since direction is not checked on this path.
        if (getChildCount() > getMinChildCountScroll() && getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return true;
            }
        }
        // Reached for vertical or non-linear managers, or when there are too few children.
        return super.canScrollHorizontally(direction);
    }

    public int getMinChildCountScroll() {
        return minChildCountScroll;
    }

    public void setMinChildCountScroll(int minChildCountScroll) {
        this.minChildCountScroll = minChildCountScroll;
    }
}
