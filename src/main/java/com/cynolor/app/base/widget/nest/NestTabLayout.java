/*
 * A SmartTabLayout that decides during each gesture whether its parent may take the touch. DOWN
 * blocks parent interception; each MOVE compares the step since the last event, and once a step is
 * more horizontal than vertical the parent stays blocked until UP or CANCEL. setDisable sends each
 * decision to the OnNestDisableImp if set, otherwise to a BsnlRefreshLayout parent's refresh
 * switch, otherwise to the parent's intercept flag.
 */
package com.cynolor.app.base.widget.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 横向滑动的TabLayout,用于判断竖向滑动
 */

public class NestTabLayout extends SmartTabLayout {
    private int lastX = -1;
    private int lastY = -1;
    /**
     * Latched by the first mostly-horizontal step and cleared only on the next DOWN.
     */
    boolean isHorizontal;
    private ViewGroup parent;//需要解除拦截的父类
    private OnNestDisableImp imp;

    public NestTabLayout(Context context) {
        super(context);
    }

    public NestTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestParent(ViewGroup parent) {
        this.parent = parent;
    }

    public void setNestImp(OnNestDisableImp imp) {
        this.imp = imp;
    }

    public void clearNestImp() {
        this.imp = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isHorizontal = false;
                // DOWN always calls requestDisallowInterceptTouchEvent, bypassing imp and the
                // BsnlRefreshLayout route.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                else getParent().requestDisallowInterceptTouchEvent(true);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //计算偏移量
                int offsetX = Math.abs((int) event.getRawX() - lastX);
                int offsetY = Math.abs((int) event.getRawY() - lastY);
                if (isHorizontal) {
                    setDisable(true);
                } else if (offsetX > offsetY) {
                    setDisable(true);
                    isHorizontal = true;
                } else {
                    // A tie between the two offsets counts as vertical.
                    setDisable(false);
                }
                //记录上次坐标用于计算偏移量
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands control back to the parent once the gesture ends.
                setDisable(false);
                break;
        }
        // The tab layout always gets the event too, whatever was decided above.
        return super.dispatchTouchEvent(event);
    }

    /**
     * imp wins over everything else; without an explicit parent the direct view parent is used.
     */
    public void setDisable(boolean isDisable) {
        if (imp != null) {
            imp.setNestDisable(isDisable);
            return;
        }
        if (parent != null) {
            if (parent instanceof BsnlRefreshLayout) {
                ((BsnlRefreshLayout) parent).setDisableRefresh(isDisable);
            } else parent.requestDisallowInterceptTouchEvent(isDisable);
        } else getParent().requestDisallowInterceptTouchEvent(isDisable);
    }

    public interface OnNestDisableImp {
        void setNestDisable(boolean isDisable);
    }
}
