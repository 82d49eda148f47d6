package com.cynolor.app.base.widget.nestedrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cynolor.app.base.widget.stack.PreCachingLayoutManager;

/**
 * Outer list of a page whose last item holds a ChildRecyclerView (a tab of lists). Scrolling
 * hands over between the two: content moves up in the parent until it reaches its end and then
 * in the child; it moves down in the child until the child is at its top and then in the
 * parent. The same holds for flings.
 */
public class ParentRecyclerView extends RecyclerView implements NestedScrollingParent2 {

    private ChildRecyclerView childRecyclerView;
    private onScrollChildListener onScrollChildListener;
    /**
     * Set while the parent scrolls on behalf of the child, so the scroll is not handed back.
     */
    private boolean scrollingForChild;
    private int lastFlingVelocityY;
    private final Rect childRect = new Rect();

    private final OnScrollListener childScrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (onScrollChildListener != null) {
                onScrollChildListener.onScrollChild();
            }
        }
    };

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets a vertical PreCachingLayoutManager that passes the rest of a scroll past the parent's
     * end to the child.
     */
    public void initLayoutManager(Context context) {
        setLayoutManager(new PreCachingLayoutManager(context) {
            @Override
            public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
                ChildRecyclerView child = childRecyclerView;
                if (!scrollingForChild && dy < 0 && isChildShown(child) && child.canScrollVertically(-1)) {
                    // The child goes back to its top before the parent moves down.
                    child.scrollBy(0, dy);
                    return dy;
                }
                int consumed = super.scrollVerticallyBy(dy, recycler, state);
                if (!scrollingForChild && dy > 0 && consumed < dy && isChildShown(child)) {
                    child.scrollBy(0, dy - consumed);
                    return dy;
                }
                return consumed;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A fling that reaches the parent's end goes on in the child.
                if (getScrollState() == SCROLL_STATE_SETTLING && dy > 0 && !canScrollVertically(1)
                        && lastFlingVelocityY > 0 && isChildShown(childRecyclerView)) {
                    int velocity = lastFlingVelocityY / 2;
                    lastFlingVelocityY = 0;
                    stopScroll();
                    childRecyclerView.fling(0, velocity);
                }
            }
        });
    }

    public void setChildRecyclerView(ChildRecyclerView childRecyclerView) {
        if (this.childRecyclerView != null) {
            this.childRecyclerView.removeOnScrollListener(childScrollListener);
        }
        this.childRecyclerView = childRecyclerView;
        if (childRecyclerView != null) {
            childRecyclerView.addOnScrollListener(childScrollListener);
        }
    }

    public void setOnScrollChildListener(onScrollChildListener listener) {
        this.onScrollChildListener = listener;
    }

    private boolean isChildShown(View child) {
        return child != null && ViewCompat.isAttachedToWindow(child) && child.isShown();
    }

    private boolean isTouchOnChild(MotionEvent e) {
        if (!isChildShown(childRecyclerView) || !childRecyclerView.getGlobalVisibleRect(childRect)) {
            return false;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        int[] rootLocation = new int[2];
        getRootView().getLocationOnScreen(rootLocation);
        float x = e.getX() + location[0] - rootLocation[0];
        float y = e.getY() + location[1] - rootLocation[1];
        return childRect.contains((int) x, (int) y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = super.onInterceptTouchEvent(e);
        // Drags that start on the child are the child's: they reach the parent through nested
        // scrolling.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN && isTouchOnChild(e)) {
            return false;
        }
        return intercept;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        lastFlingVelocityY = velocityY;
        return super.fling(velocityX, velocityY);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return target instanceof ChildRecyclerView && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Left over after the child reached its top: the parent moves down.
        if (dyUnconsumed < 0) {
            scrollForChild(dyUnconsumed);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Content moving up: the parent goes first until its end.
        if (dy > 0 && canScrollVertically(1)) {
            consumed[1] = scrollForChild(dy);
        }
    }

    private int scrollForChild(int dy) {
        int before = computeVerticalScrollOffset();
        scrollingForChild = true;
        scrollBy(0, dy);
        scrollingForChild = false;
        return computeVerticalScrollOffset() - before;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        if (velocityY > 0 && canScrollVertically(1)) {
            fling(0, (int) velocityY);
            return true;
        }
        if (velocityY < 0 && !target.canScrollVertically(-1)) {
            fling(0, (int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    public interface onScrollChildListener {
        void onScrollChild();
    }
}
