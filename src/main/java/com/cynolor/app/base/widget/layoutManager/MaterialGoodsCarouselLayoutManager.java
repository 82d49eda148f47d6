/*
 * Carousel layout manager that blocks horizontal user scrolling and moves only while
 * smoothVerticalScrollBy briefly allows a programmatic scroll. If the item-size lookup fails, it
 * returns 0 instead of throwing.
 */
package com.cynolor.app.base.widget.layoutManager;

import android.support.annotation.Px;
import android.support.v7.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

public class MaterialGoodsCarouselLayoutManager extends CarouselLayoutManager {


    private boolean isStartScroll;

    public MaterialGoodsCarouselLayoutManager(int orientation, boolean infinite) {
        super(orientation, infinite);
    }

    @Override
    public int getOffsetCenterView() {
        return super.getOffsetCenterView();
    }

    @Override
    public int getScrollItemSize() {
        try {
            return super.getScrollItemSize();
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * RecyclerView.smoothScrollBy drops dx when canScrollHorizontally is false, so the flag is
     * raised just around the call. For example, dy 5 starts a scroll with dx 100 and dy 5.
     */
    public void smoothVerticalScrollBy(RecyclerView recyclerView, @Px int dy) {
        setStartScroll(true);
        recyclerView.smoothScrollBy(dy * 20,dy);
        setStartScroll(false);
    }

    public void setStartScroll(boolean startScroll) {
        isStartScroll = startScroll;
    }

    @Override
    public boolean canScrollHorizontally() {
        return isStartScroll;
    }


}
