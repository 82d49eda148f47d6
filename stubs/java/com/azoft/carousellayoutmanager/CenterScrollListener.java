// Stand-in for the carousel library's CenterScrollListener: after a scroll settles it scrolls the nearest item to the centre.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    private boolean mAutoSet = true;

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            mAutoSet = true;
            return;
        }
        final CarouselLayoutManager carousel = (CarouselLayoutManager) layoutManager;
        if (!mAutoSet && RecyclerView.SCROLL_STATE_IDLE == newState) {
            final int delta = carousel.getOffsetCenterView();
            if (delta != 0) {
                if (CarouselLayoutManager.HORIZONTAL == carousel.getOrientation()) {
                    recyclerView.smoothScrollBy(delta, 0);
                } else {
                    recyclerView.smoothScrollBy(0, delta);
                }
                mAutoSet = true;
            }
        }
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {
            mAutoSet = false;
        }
    }
}
