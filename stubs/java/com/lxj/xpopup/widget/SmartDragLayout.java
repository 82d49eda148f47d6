// Stand-in for XPopup's SmartDragLayout: holds a bottom panel that slides open/closed and can be dragged down to close.
package com.lxj.xpopup.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;

public class SmartDragLayout extends FrameLayout {
    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    private boolean enableDrag = true;
    private boolean dismissOnTouchOutside = true;
    private boolean hasShadowBg = true;
    private OnCloseListener listener;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartDragLayout(Context context) {
        this(context, null);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setClickable(true);
    }

    private View panel() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = panel();
        if (child == null) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        int l = (width - child.getMeasuredWidth()) / 2;
        child.layout(l, height - child.getMeasuredHeight(), l + child.getMeasuredWidth(), height);
    }

    public void enableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    public void dismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    public void hasShadowBg(boolean hasShadowBg) {
        this.hasShadowBg = hasShadowBg;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public void open() {
        post(new Runnable() {
            @Override
            public void run() {
                View child = panel();
                float from = child == null ? 0 : (child.getTranslationY() > 0 ? child.getTranslationY() : child.getMeasuredHeight());
                slide(from, 0, true);
            }
        });
    }

    public void close() {
        View child = panel();
        float from = child == null ? 0 : child.getTranslationY();
        slide(from, child == null ? 0 : child.getMeasuredHeight(), false);
    }

    private void slide(float from, float to, final boolean opening) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        final View child = panel();
        final int height = child == null || child.getMeasuredHeight() == 0 ? 1 : child.getMeasuredHeight();
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(XPopup.getAnimationDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (Float) animation.getAnimatedValue();
                if (child != null) {
                    child.setTranslationY(y);
                }
                applyShadow(1 - Math.min(Math.max(y / height, 0), 1));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener == null) {
                    return;
                }
                if (opening) {
                    listener.onOpen();
                } else {
                    listener.onClose();
                }
            }
        });
        animator.start();
    }

    private void applyShadow(float fraction) {
        if (hasShadowBg) {
            setBackgroundColor((Integer) new ArgbEvaluator().evaluate(fraction, Color.TRANSPARENT, SHADOW_COLOR));
        }
    }

    private boolean isInPanel(MotionEvent ev) {
        View child = panel();
        return child != null && ev.getY() >= child.getTop() + child.getTranslationY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableDrag) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only from an intercepted move that no child can take as an upward
                // scroll, while XPopup's SmartDragLayout also takes part in nested scrolling,
                // which this stub does not.
                if (!dragging && isInPanel(ev) && ev.getY() - downY > touchSlop && !panelCanScrollUp(panel())) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    private static boolean panelCanScrollUp(View view) {
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (panelCanScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dragging moves the panel down; released past a third of its height it closes, else it
     * springs back. A tap outside the panel is a click on this layout when dismissOnTouchOutside.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = panel();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && child != null) {
                    child.setTranslationY(Math.max(0, ev.getY() - downY));
                    applyShadow(1 - Math.min(child.getTranslationY() / Math.max(child.getMeasuredHeight(), 1), 1));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && child != null) {
                    dragging = false;
                    if (child.getTranslationY() > child.getMeasuredHeight() / 3f) {
                        close();
                    } else {
                        slide(child.getTranslationY(), 0, true);
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && dismissOnTouchOutside && !isInPanel(ev)) {
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnCloseListener {
        void onClose();

        void onOpen();
    }
}
