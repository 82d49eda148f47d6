/*
 * Scrolls a horizontal RecyclerView by itself. pollTask runs about every 16 ms and moves the
 * content 2 px to the right while nothing is holding it. At the end it jumps back to item 0. It
 * only moves after setList gets a count above 0 and start() is called. dispatchTouchEvent keeps
 * the touching flag, and the attach and detach callbacks re-post and remove the task.
 */
package com.cynolor.app.base.widget.viewpager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Horizontal list that keeps creeping sideways by itself once start() is called, jumping back to
 * the first item at the end. A touch pauses it until the finger is lifted.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * Delay between steps. At 16 ms and 2 px a step this gives roughly 125 px a second.
     */
    private static final long FRAME = 16;
    private static final int STEP = 2;

    private boolean running;
    private boolean touching;
    private int size;

    /**
     * Re-posts itself every frame while running, even when paused by a touch or an empty list, so
     * scrolling resumes without another start().
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!touching && size > 0) {
                if (canScrollHorizontally(1)) {
                    scrollBy(STEP, 0);
                } else if (canScrollHorizontally(-1)) {
                    scrollToPosition(0);
                }
            }
            postDelayed(this, FRAME);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param size number of items; nothing moves while it is 0
     */
    public void setList(int size) {
        this.size = size;
    }

    public void start() {
        running = true;
        // Removing the task first keeps repeated start() calls from stacking several copies of it,
        // which would multiply the speed.
        removeCallbacks(pollTask);
        postDelayed(pollTask, FRAME);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // This sees the touch before any child handles it, so a tap on an item still pauses
        // scrolling.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(pollTask);
            postDelayed(pollTask, FRAME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the posted task would keep running and holding this view after detach.
        // onAttachedToWindow re-posts it if running is still true.
        removeCallbacks(pollTask);
        super.onDetachedFromWindow();
    }
}
