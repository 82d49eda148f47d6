/*
 * Snap helper for a RecyclerView that a caller can switch into a mode where no final snap scroll
 * happens.
 */
package com.cynolor.app.base.bsnl_share.banner;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 水平和垂直布局
 */
public class CardLinearSnapHelper extends LinearSnapHelper {
    /**
     * Public flag set from outside; while it is true, the snap distance is forced to zero so the
     * list stays where scrolling stopped.
     */
    public boolean mNoNeedToScroll = false;

    /**
     * Returns the {x, y} scroll still needed to snap; {0, 0} means none.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (mNoNeedToScroll) {
            return new int[]{0, 0};
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }
}
