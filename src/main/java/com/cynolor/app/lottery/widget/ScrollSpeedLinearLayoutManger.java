/*
 * Each smooth scroll request builds a new scroller whose speed is taken from millisecondsPerInch.
 * Because the field is read per scroller, setSpeedSlow affects only scrolls started after it is
 * called.
 */
package com.cynolor.app.lottery.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smooth scroll speed can be slowed down, for the winners marquee.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * Milliseconds to scroll one inch; the system default is 25.
     */
    private float millisecondsPerInch = 25f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroll direction is left to the layout manager.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi the default 25 gives about 0.052 ms per
                // pixel; after setSpeedSlow, 1000 gives about 2.08 ms, which is 40 times slower.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setSpeedSlow() {
        // No method returns the speed to the default; only a new instance starts at 25.
        millisecondsPerInch = 1000f;
    }
}
