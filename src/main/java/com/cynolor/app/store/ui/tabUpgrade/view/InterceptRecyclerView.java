/*
 * RecyclerView that never intercepts touch gestures from its children and consumes every touch
 * event it receives without passing it to RecyclerView's own handling.
 */
package com.cynolor.app.store.ui.tabUpgrade.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterceptRecyclerView extends RecyclerView {
    public InterceptRecyclerView(Context context) {
        super(context);
    }

    public InterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //当返回值为true,该事件已处理，其它任何组件不会再接收到该事件，false:该事件未被处理，继续传递该事件,
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns true without calling super, so touches run no RecyclerView scrolling code and
        // count as handled for parent views.
        return true;
    }
}
