/*
 * Extends the app bar's coordinator behavior so that a running fling can be cut short. The XML
 * constructor swaps a reflected parent scroller for one this class holds. Every nested pre-scroll
 * first aborts that scroller. During a non-touch scroll with the bar fully expanded, it also stops
 * the nested scroll, and only then lets the parent consume the scroll.
 */
package com.cynolor.app.base.util.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {
    /**
     * Null when built with the no-arg constructor, which makes onNestedPreScroll skip the abort
     * step.
     */
    private OverScroller mScroller;

    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    // 用自己的 OverScroller 替换父类的 mScroller，以便能中止其惯性滑动
    private void getParentScroller(Context context) {
        if (mScroller != null) return;
        mScroller = new OverScroller(context);
        try {
            // Looks up the field two superclass levels above the runtime class. If that lookup or
            // the assignment throws, the exception is swallowed and mScroller stays unlinked from
            // the parent's fling.
            Field superField = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            superField.setAccessible(true);
            superField.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset is true only while an animation is still running, so the abort fires
        // only mid-fling.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        //停止惯性滑动，避免从打开状态到自动收起的惯性滑动距离太大，导致RecyclerView被顶到Appbarlayout最顶端
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
