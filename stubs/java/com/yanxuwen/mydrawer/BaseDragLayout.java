// Stand-in for yanxuwen's MyDrawer BaseDragLayout: a panel that a leftward swipe pulls in from the right edge and a rightward swipe or close() pushes out.
package com.yanxuwen.mydrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class BaseDragLayout extends FrameLayout {

    private boolean mEdgeSlide = true;
    private boolean mSlideable = true;
    private boolean mFullScreen;
    private int mEdgeSize;
    private int mMoveEventSize;
    private RecyclerView mRecyclerView;

    private boolean mOpen;
    private float mOffset;
    private float mDownX;
    private float mDownY;
    private float mDownOffset;
    private boolean mTracking;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public BaseDragLayout(Context context) {
        this(context, null, 0);
    }

    public BaseDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        mMoveEventSize = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Called once the children are inflated.
     */
    public abstract void initView();

    public abstract void onViewStatus(boolean isOpen);

    /**
     * percent: 0 closed, 1 open.
     */
    public abstract void onViewOffset(float percent);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void setEdgeSlide(boolean edgeSlide) {
        mEdgeSlide = edgeSlide;
    }

    public void setSlideable(boolean slideable) {
        mSlideable = slideable;
    }

    /**
     * Width in px of the strip at the right edge where a closed panel can be grabbed.
     */
    public void setEdgeSize(int edgeSize) {
        mEdgeSize = edgeSize;
    }

    /**
     * Distance in px a finger must move sideways before the panel follows it.
     */
    public void setMoveEventSize(int moveEventSize) {
        mMoveEventSize = moveEventSize;
    }

    /**
     * The panel always spans the whole layout; the flag is kept for callers that read it back.
     */
    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    /**
     * Sideways drags that start on this list scroll the list, not the panel.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void close() {
        animateTo(0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void applyOffset() {
        float translation = (1f - mOffset) * getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(translation);
        }
    }

    private void setOffset(float offset) {
        mOffset = Math.max(0f, Math.min(1f, offset));
        applyOffset();
        onViewOffset(mOffset);
    }

    private boolean canGrab(float x) {
        return mSlideable && (mOpen || !mEdgeSlide || x >= getWidth() - mEdgeSize);
    }

    private boolean onRecyclerView(float x, float y) {
        if (mRecyclerView == null || !mRecyclerView.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        mRecyclerView.getGlobalVisibleRect(rect);
        int[] location = new int[2];
        getLocationOnScreen(location);
        return rect.contains((int) x + location[0], (int) y + location[1]);
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) <= mMoveEventSize || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        if (mOpen ? dx < 0 : dx > 0) {
            return false;
        }
        return !(mOpen && onRecyclerView(mDownX, mDownY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = mOffset;
                mTracking = canGrab(mDownX);
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking && !mDragging && startsDrag(ev)) {
                    beginDrag();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    /**
     * Closed, the panel lets a touch reach the views under it; one that none of them takes comes back through the
     * parent, so a swipe on free space still pulls the panel in.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((View) getParent()).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return track(ev);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (mOpen || ev.getActionMasked() != MotionEvent.ACTION_DOWN) && track(ev);
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = mOffset;
                mTracking = canGrab(mDownX);
                mDragging = false;
                return mTracking;
            case MotionEvent.ACTION_MOVE:
                if (mTracking && !mDragging && startsDrag(ev)) {
                    beginDrag();
                }
                if (mDragging && getWidth() > 0) {
                    setOffset(mDownOffset - (ev.getX() - mDownX) / getWidth());
                }
                return mTracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    animateTo(mOffset > 0.5f ? 1f : 0f);
                }
                mDragging = false;
                mTracking = false;
                return true;
            default:
                return mTracking;
        }
    }

    private void beginDrag() {
        mDragging = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void animateTo(final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                mAnimator = null;
                setOffset(target);
                boolean open = target >= 1f;
                if (open != mOpen) {
                    mOpen = open;
                    onViewStatus(open);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
