/*
 * Adds RecyclerView-style scroll states to the bridge web view and forwards every offset change. A
 * finger on the view turns scroll changes into dragging. Changes with no finger down, such as
 * flings or scrolls from code, become settling. Each such change, and each lift, restarts a 100 ms
 * poll, and idle is reported when two polls find the same vertical offset.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Bridge web view that reports its scroll offsets and, like a RecyclerView, its scroll state
 * (RecyclerView.SCROLL_STATE_DRAGGING, SETTLING, IDLE).
 */
public class MyWebView extends BridgeWebView {

    private static final long IDLE_DELAY = 100;

    private OnScrollListener onScrollListener;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private boolean touching;
    /**
     * Vertical offset recorded at the previous poll, compared with the current one.
     */
    private int lastCheckY;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // The poll stops while a finger is down; the next up or cancel restarts it.
            if (touching) {
                return;
            }
            if (getScrollY() == lastCheckY) {
                setScrollState(RecyclerView.SCROLL_STATE_IDLE);
            } else {
                lastCheckY = getScrollY();
                // The view is still moving, so the poll repeats after another delay from the new
                // offset.
                postDelayed(this, IDLE_DELAY);
            }
        }
    };

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    private void setScrollState(int state) {
        // Repeated scroll events in the same state reach the listener only once.
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(state);
            }
        }
    }

    private void checkIdleLater() {
        // Cancelling before posting leaves at most one check queued, each timed from the latest
        // call.
        removeCallbacks(idleCheck);
        lastCheckY = getScrollY();
        postDelayed(idleCheck, IDLE_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Lifting after a drag moves to settling at once; the poll decides when the motion
                // has stopped.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
                }
                checkIdleLater();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
        if (touching) {
            setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
        } else {
            // Only an idle view moves to settling here, so a settling view is not reported again.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
            }
            checkIdleLater();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes a queued check so it does not fire on a view that has left its window.
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);

        void onScrollStateChanged(int state);
    }
}
