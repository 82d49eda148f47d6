// Stand-in for dkzwm's SmoothRefreshLayout: a content view with a pull-down header and a pull-up footer.
package me.dkzwm.widget.srl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.DefaultIndicator;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * The header sits above the content and the footer below it; a drag moves the content by the pull
 * position. Releasing past the header's refresh offset calls onRefreshing, past the footer's calls
 * onLoadingMore; refreshComplete ends either and scrolls back.
 */
public class SmoothRefreshLayout extends ViewGroup {
    public static final byte SR_STATUS_INIT = 1;
    public static final byte SR_STATUS_PREPARE = 2;
    public static final byte SR_STATUS_REFRESHING = 3;
    public static final byte SR_STATUS_LOADING_MORE = 4;
    public static final byte SR_STATUS_COMPLETE = 5;

    private static final float RESISTANCE = 1.65f;

    protected final int mTouchSlop;
    protected byte mStatus = SR_STATUS_INIT;
    protected IRefreshView mHeaderView;
    protected IRefreshView mFooterView;
    protected View mTargetView;
    protected View mScrollTargetView;
    protected OnRefreshListener mRefreshListener;
    protected boolean mIsLastRefreshSuccessful = true;

    private final DefaultIndicator mIndicator = new DefaultIndicator();
    private boolean mDisableRefresh;
    private boolean mDisableLoadMore;
    private boolean mEnableNoMoreData;
    private boolean mEnableKeepRefreshView = true;
    private boolean mEnableOverScroll = true;
    private boolean mDisableWhenAnotherDirectionMove;
    private float mRatioToRefresh = 1.1f;
    private float mRatioOfFooterToRefresh = 1.1f;
    private float mRatioToKeepHeader = 1f;
    private float mMaxMoveRatioOfHeader;
    private float mMaxMoveRatioOfFooter;
    private int mMaxOverScrollDuration = 350;
    private int mMinOverScrollDuration = 100;
    private int mDurationToCloseHeader = 500;
    private int mDurationToCloseFooter = 500;
    private OnHeaderEdgeDetectCallBack mHeaderEdgeDetectCallBack;
    private OnPerformAutoRefreshCallBack mAutoRefreshCallBack;

    private boolean mMovingFooter;
    private boolean mBeingDragged;
    private float mDownX;
    private float mDownY;
    private ValueAnimator mScroller;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- views ----

    public void setHeaderView(IRefreshView header) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = header;
        addRefreshView(header.getView());
    }

    public void setFooterView(IRefreshView footer) {
        if (mFooterView != null) {
            removeView(mFooterView.getView());
        }
        mFooterView = footer;
        addRefreshView(footer.getView());
    }

    private void addRefreshView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Nullable
    public IRefreshView getHeaderView() {
        return mHeaderView;
    }

    @Nullable
    public IRefreshView getFooterView() {
        return mFooterView;
    }

    public void setScrollTargetView(View view) {
        mScrollTargetView = view;
    }

    private boolean isRefreshView(View child) {
        return (mHeaderView != null && child == mHeaderView.getView())
                || (mFooterView != null && child == mFooterView.getView());
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mTargetView == null && !isRefreshView(child) && !(child instanceof IRefreshView)) {
            mTargetView = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mTargetView) {
            mTargetView = null;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isRefreshView(child)) {
                LayoutParams lp = child.getLayoutParams();
                int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(widthSpec, heightSpec);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentBottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            if (mHeaderView != null && child == mHeaderView.getView()) {
                child.layout(left, getPaddingTop() - child.getMeasuredHeight(), left + child.getMeasuredWidth(), getPaddingTop());
            } else if (mFooterView != null && child == mFooterView.getView()) {
                child.layout(left, contentBottom, left + child.getMeasuredWidth(), contentBottom + child.getMeasuredHeight());
            } else {
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        mIndicator.setOffsets(getOffsetToRefresh(), getOffsetToLoadMore());
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : Math.max(mHeaderView.getView().getMeasuredHeight(), mHeaderView.getCustomHeight());
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : Math.max(mFooterView.getView().getMeasuredHeight(), mFooterView.getCustomHeight());
    }

    private int getOffsetToRefresh() {
        return (int) (headerHeight() * mRatioToRefresh);
    }

    private int getOffsetToLoadMore() {
        return (int) (footerHeight() * mRatioOfFooterToRefresh);
    }

    // ---- flags and settings ----

    public void setDisableRefresh(boolean disable) {
        mDisableRefresh = disable;
    }

    public boolean isDisabledRefresh() {
        return mDisableRefresh;
    }

    public void setDisableLoadMore(boolean disable) {
        mDisableLoadMore = disable;
    }

    public boolean isDisabledLoadMore() {
        return mDisableLoadMore;
    }

    /**
     * In this stub this returns the load-more disable flag itself. The library keeps a separate
     * flag here, so its footer can still be pulled while onLoadingMore is not called.
     */
    public boolean isDisabledPerformLoadMore() {
        return mDisableLoadMore;
    }

    public void setEnableNoMoreData(boolean enable) {
        mEnableNoMoreData = enable;
    }

    public boolean isEnabledNoMoreData() {
        return mEnableNoMoreData;
    }

    /**
     * Always false in this stub, so a refresh starts only when the finger is released. The library
     * reports its pull-to-refresh setting, which starts the refresh as soon as the header reaches
     * its offset while still being pulled.
     */
    public boolean isEnabledPullToRefresh() {
        return false;
    }

    public void setEnableKeepRefreshView(boolean enable) {
        mEnableKeepRefreshView = enable;
    }

    /**
     * The value is stored but nothing in this stub reads it, so content is never over-scrolled
     * after a fling as the library does when this is on.
     */
    public void setEnableOverScroll(boolean enable) {
        mEnableOverScroll = enable;
    }

    public void setDisableWhenAnotherDirectionMove(boolean disable) {
        mDisableWhenAnotherDirectionMove = disable;
    }

    public void setRatioToRefresh(float ratio) {
        mRatioToRefresh = ratio;
    }

    public void setRatioOfFooterToRefresh(float ratio) {
        mRatioOfFooterToRefresh = ratio;
    }

    public void setRatioToKeepHeader(float ratio) {
        mRatioToKeepHeader = ratio;
    }

    public void setMaxMoveRatioOfHeader(float ratio) {
        mMaxMoveRatioOfHeader = ratio;
    }

    public void setMaxMoveRatioOfFooter(float ratio) {
        mMaxMoveRatioOfFooter = ratio;
    }

    public void setMaxOverScrollDuration(int duration) {
        mMaxOverScrollDuration = duration;
    }

    public void setMinOverScrollDuration(int duration) {
        mMinOverScrollDuration = duration;
    }

    public int getDurationToCloseHeader() {
        return mDurationToCloseHeader;
    }

    public void setDurationToClose(int duration) {
        mDurationToCloseHeader = duration;
        mDurationToCloseFooter = duration;
    }

    public boolean isRefreshSuccessful() {
        return mIsLastRefreshSuccessful;
    }

    public boolean isRefreshing() {
        return mStatus == SR_STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mStatus == SR_STATUS_LOADING_MORE;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnHeaderEdgeDetectCallBack(OnHeaderEdgeDetectCallBack callBack) {
        mHeaderEdgeDetectCallBack = callBack;
    }

    public void setOnPerformAutoRefreshCallBack(OnPerformAutoRefreshCallBack callBack) {
        mAutoRefreshCallBack = callBack;
    }

    // ---- refresh flow ----

    public boolean autoRefresh() {
        return autoRefresh(true);
    }

    /**
     * Starts a refresh as if the header had been pulled, unless one is running, refresh is
     * disabled or the auto-refresh callback refuses.
     */
    public boolean autoRefresh(boolean scrollToRefresh) {
        if (mStatus != SR_STATUS_INIT || mDisableRefresh) {
            return false;
        }
        if (mAutoRefreshCallBack != null && !mAutoRefreshCallBack.canAutoRefresh(this, mTargetView)) {
            return false;
        }
        mMovingFooter = false;
        prepare();
        startRefreshing(scrollToRefresh);
        return true;
    }

    public boolean autoLoadMore() {
        if (mStatus != SR_STATUS_INIT || mDisableLoadMore || mEnableNoMoreData) {
            return false;
        }
        mMovingFooter = true;
        prepare();
        startLoadingMore();
        return true;
    }

    private void prepare() {
        mStatus = SR_STATUS_PREPARE;
        IRefreshView view = mMovingFooter ? mFooterView : mHeaderView;
        if (view != null) {
            view.onRefreshPrepare(this);
        }
    }

    @SuppressWarnings("unchecked")
    private void startRefreshing(boolean keepHeader) {
        mStatus = SR_STATUS_REFRESHING;
        if (mHeaderView != null) {
            mHeaderView.onRefreshBegin(this, mIndicator);
        }
        int keep = keepHeader && mEnableKeepRefreshView ? (int) (headerHeight() * mRatioToKeepHeader) : 0;
        animateTo(keep, mMaxOverScrollDuration);
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshing();
        }
    }

    @SuppressWarnings("unchecked")
    private void startLoadingMore() {
        mStatus = SR_STATUS_LOADING_MORE;
        if (mFooterView != null) {
            mFooterView.onRefreshBegin(this, mIndicator);
        }
        animateTo(mEnableKeepRefreshView ? footerHeight() : 0, mMaxOverScrollDuration);
        if (mRefreshListener != null) {
            mRefreshListener.onLoadingMore();
        }
    }

    public void refreshComplete() {
        refreshComplete(true, 0);
    }

    public void refreshComplete(boolean isSuccessful) {
        refreshComplete(isSuccessful, 0);
    }

    /**
     * Tells the header or footer, then after delay plus its close duration scrolls back and
     * resets.
     */
    public void refreshComplete(boolean isSuccessful, long delay) {
        if (mStatus != SR_STATUS_REFRESHING && mStatus != SR_STATUS_LOADING_MORE) {
            return;
        }
        mIsLastRefreshSuccessful = isSuccessful;
        final boolean footer = mStatus == SR_STATUS_LOADING_MORE;
        mStatus = SR_STATUS_COMPLETE;
        Runnable complete = new Runnable() {
            @Override
            public void run() {
                IRefreshView view = footer ? mFooterView : mHeaderView;
                if (view != null) {
                    view.onRefreshComplete(SmoothRefreshLayout.this, mIsLastRefreshSuccessful);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateTo(0, mMaxOverScrollDuration);
                    }
                }, footer ? mDurationToCloseFooter : mDurationToCloseHeader);
            }
        };
        if (delay > 0) {
            postDelayed(complete, delay);
        } else {
            complete.run();
        }
    }

    private void reset() {
        mStatus = SR_STATUS_INIT;
        mIndicator.setTouched(false);
        if (mHeaderView != null) {
            mHeaderView.onReset(this);
        }
        if (mFooterView != null) {
            mFooterView.onReset(this);
        }
    }

    // ---- moving ----

    @SuppressWarnings("unchecked")
    private void moveTo(int pos) {
        pos = Math.max(pos, 0);
        mIndicator.setCurrentPos(pos);
        int translation = mMovingFooter ? -pos : pos;
        if (mTargetView != null) {
            mTargetView.setTranslationY(translation);
        }
        if (mHeaderView != null) {
            mHeaderView.getView().setTranslationY(mMovingFooter ? 0 : pos);
        }
        if (mFooterView != null) {
            mFooterView.getView().setTranslationY(mMovingFooter ? -pos : 0);
        }
        IRefreshView view = mMovingFooter ? mFooterView : mHeaderView;
        if (view != null) {
            view.onRefreshPositionChanged(this, mStatus, mIndicator);
        }
        if (pos == 0 && mStatus == SR_STATUS_COMPLETE) {
            reset();
        } else if (pos == 0 && mStatus == SR_STATUS_PREPARE && !mBeingDragged) {
            reset();
        }
    }

    private void animateTo(int pos, int duration) {
        if (mScroller != null) {
            mScroller.cancel();
        }
        if (mIndicator.getCurrentPos() == pos) {
            moveTo(pos);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mIndicator.getCurrentPos(), pos);
        animator.setDuration(Math.max(duration, mMinOverScrollDuration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mScroller == animator) {
                    mScroller = null;
                }
            }
        });
        mScroller = animator;
        animator.start();
    }

    private View scrollTarget() {
        return mScrollTargetView != null ? mScrollTargetView : mTargetView;
    }

    private boolean canMoveHeader() {
        if (mDisableRefresh) {
            return false;
        }
        if (mHeaderEdgeDetectCallBack != null) {
            return !mHeaderEdgeDetectCallBack.isNotYetInEdgeCannotMoveHeader(this, mTargetView, mHeaderView);
        }
        View target = scrollTarget();
        return target == null || !target.canScrollVertically(-1);
    }

    private boolean canMoveFooter() {
        if (mDisableLoadMore || mEnableNoMoreData) {
            return false;
        }
        View target = scrollTarget();
        return target == null || !target.canScrollVertically(1);
    }

    /**
     * In this stub only plain touch events move the header or footer. The library also reacts to
     * nested scrolling from its content, which this class does not take.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mStatus != SR_STATUS_INIT && !mBeingDragged) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mBeingDragged && Math.abs(dy) > mTouchSlop) {
                    if (mDisableWhenAnotherDirectionMove && Math.abs(dx) > Math.abs(dy)) {
                        break;
                    }
                    if (dy > 0 && canMoveHeader()) {
                        mMovingFooter = false;
                        mBeingDragged = true;
                    } else if (dy < 0 && canMoveFooter()) {
                        mMovingFooter = true;
                        mBeingDragged = true;
                    }
                    if (mBeingDragged) {
                        mDownY = ev.getY();
                        mIndicator.setTouched(true);
                        prepare();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    return onInterceptTouchEvent(ev) || isEnabled();
                }
                float dy = ev.getY() - mDownY;
                int pos = (int) (Math.abs(dy) / RESISTANCE);
                if (mMovingFooter ? dy > 0 : dy < 0) {
                    pos = 0;
                }
                int max = mMovingFooter ? (int) (footerHeight() * mMaxMoveRatioOfFooter)
                        : (int) (headerHeight() * mMaxMoveRatioOfHeader);
                if (max > 0) {
                    pos = Math.min(pos, max);
                }
                moveTo(pos);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    onFingerUp();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @SuppressWarnings("unchecked")
    private void onFingerUp() {
        IRefreshView view = mMovingFooter ? mFooterView : mHeaderView;
        if (view != null) {
            view.onFingerUp(this, mIndicator);
        }
        int pos = mIndicator.getCurrentPos();
        if (!mMovingFooter && pos >= getOffsetToRefresh() && pos > 0) {
            startRefreshing(true);
        } else if (mMovingFooter && pos >= getOffsetToLoadMore() && pos > 0) {
            startLoadingMore();
        } else {
            animateTo(0, mMaxOverScrollDuration);
            if (pos == 0) {
                reset();
            }
        }
    }

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }

    public interface OnHeaderEdgeDetectCallBack {
        boolean isNotYetInEdgeCannotMoveHeader(SmoothRefreshLayout parent, @Nullable View child, @Nullable IRefreshView header);
    }

    public interface OnPerformAutoRefreshCallBack {
        boolean canAutoRefresh(SmoothRefreshLayout parent, @Nullable View child);
    }
}
