// Stand-in for SmartRefreshLayout 1.x: holds a header and the content, drives pull-to-refresh and load-more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingChild;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The header (a RefreshHeader child) sits above the content; a pull moves both down by the
 * spinner offset. Releasing past the trigger height refreshes, past the two-level floor opens the
 * second floor. A pull up at the end of the content, or scrolling a RecyclerView to its end,
 * loads more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected int mReboundDuration = 300;
    protected float mDragRate = .5f;
    protected float mHeaderTriggerRate = 1;
    protected float mFooterTriggerRate = 1;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    /**
     * The setter stores this value, but nothing reads it. This stub never bounces after a fling,
     * while the library does when the option is on.
     */
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mFooterNoMoreData = false;
    protected int mSpinner;
    protected RefreshState mState = RefreshState.None;

    protected View mRefreshContent;
    protected RefreshHeader mRefreshHeader;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private boolean mIsBeingDragged;
    private ValueAnimator reboundAnimator;
    private final List<RecyclerView> watchedLists = new ArrayList<>();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = DensityUtil.dp2px(100);
        mFooterHeight = DensityUtil.dp2px(60);
        setClipToPadding(false);
    }

    // ---- children ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a RefreshHeader and one content view get a role here. A RefreshFooter child is
        // treated as the content if no content is set yet, and is otherwise ignored. The library
        // instead lays out a footer below the content and moves it on a pull up.
        if (child instanceof RefreshHeader && mRefreshHeader == null) {
            mRefreshHeader = (RefreshHeader) child;
        } else if (mRefreshContent == null) {
            mRefreshContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mRefreshContent) {
            mRefreshContent = null;
        } else if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
            mRefreshHeader = null;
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
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                LayoutParams lp = child.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                int childHeightSpec;
                if (lp.height > 0) {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                } else if (lp.height == LayoutParams.MATCH_PARENT) {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(parentHeight, 0), MeasureSpec.EXACTLY);
                } else {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                }
                child.measure(childWidthSpec, childHeightSpec);
                if (lp.height != LayoutParams.MATCH_PARENT && child.getMeasuredHeight() > 0) {
                    mHeaderHeight = child.getMeasuredHeight();
                }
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
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                int bottom = getPaddingTop();
                child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
            } else {
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        watchScrollTarget();
    }

    // ---- scroll target ----

    private static boolean isScrollableView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }

    private static View findScrollableView(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (isScrollableView(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollableView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View getScrollTarget() {
        View target = findScrollableView(mRefreshContent);
        return target != null ? target : mRefreshContent;
    }

    private boolean canContentScrollUp() {
        View target = getScrollTarget();
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View target = getScrollTarget();
        return target != null && target.canScrollVertically(1);
    }

    private void watchScrollTarget() {
        View target = getScrollTarget();
        if (target instanceof RecyclerView && !watchedLists.contains(target)) {
            watchedLists.add((RecyclerView) target);
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && mEnableAutoLoadMore) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    // ---- touch ----

    private boolean isTwoLevelEnabled() {
        return mRefreshHeader instanceof TwoLevelHeader && ((TwoLevelHeader) mRefreshHeader).isEnableTwoLevel();
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mFooterNoMoreData;
    }

    /**
     * Pulls are detected only by intercepting raw touches here. The library also takes part in
     * nested scrolling, so it can take over a pull from nested-scrolling content; this stub
     * cannot.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != RefreshState.None && !mIsBeingDragged) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mTouchX;
                float dy = ev.getY() - mTouchY;
                if (!mIsBeingDragged && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mEnableRefresh && !canContentScrollUp()) {
                        mIsBeingDragged = true;
                    } else if (dy < 0 && canLoadMore() && !canContentScrollDown()) {
                        mIsBeingDragged = true;
                    }
                    if (mIsBeingDragged) {
                        mTouchY = ev.getY() + (dy > 0 ? -mTouchSlop : mTouchSlop);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    return onInterceptTouchEvent(ev) || isEnabled();
                }
                onDrag(ev.getY() - mTouchY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onDrag(float dy) {
        // The pull is scaled linearly to half its distance, with no upper limit. The library damps
        // the pull so the offset slows down and stays below a maximum drag height.
        int spinner = (int) (dy * mDragRate);
        if (spinner > 0 && mEnableRefresh) {
            if (isTwoLevelEnabled() && spinner > mHeaderHeight * ((TwoLevelHeader) mRefreshHeader).getFloorRage()) {
                notifyStateChanged(RefreshState.ReleaseToTwoLevel);
            } else if (spinner >= mHeaderHeight * mHeaderTriggerRate) {
                notifyStateChanged(RefreshState.ReleaseToRefresh);
            } else {
                notifyStateChanged(RefreshState.PullDownToRefresh);
            }
        } else if (spinner < 0 && canLoadMore()) {
            if (-spinner >= mFooterHeight * mFooterTriggerRate) {
                notifyStateChanged(RefreshState.ReleaseToLoad);
            } else {
                notifyStateChanged(RefreshState.PullUpToLoad);
            }
        } else {
            spinner = 0;
        }
        moveSpinner(spinner, true);
    }

    private void onRelease() {
        switch (mState) {
            case ReleaseToRefresh:
                setStateRefreshing();
                break;
            case ReleaseToTwoLevel:
                notifyStateChanged(RefreshState.TwoLevelReleased);
                OnTwoLevelListener listener = ((TwoLevelHeader) mRefreshHeader).getOnTwoLevelListener();
                if (listener == null || listener.onTwoLevel(this)) {
                    animSpinner(getHeight(), new Runnable() {
                        @Override
                        public void run() {
                            notifyStateChanged(RefreshState.TwoLevel);
                        }
                    });
                } else {
                    resetState();
                }
                break;
            case ReleaseToLoad:
                setStateLoading();
                break;
            case PullDownToRefresh:
                notifyStateChanged(RefreshState.PullDownCanceled);
                resetState();
                break;
            case PullUpToLoad:
                notifyStateChanged(RefreshState.PullUpCanceled);
                resetState();
                break;
            default:
                resetState();
                break;
        }
    }

    // ---- spinner and states ----

    protected void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(spinner);
        }
        if (mRefreshHeader != null) {
            int offset = Math.max(spinner, 0);
            mRefreshHeader.getView().setTranslationY(offset);
            float percent = mHeaderHeight == 0 ? 0 : offset * 1f / mHeaderHeight;
            mRefreshHeader.onMoving(isDragging, percent, offset, mHeaderHeight, getHeight());
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onHeaderMoving(mRefreshHeader, isDragging, percent, offset, mHeaderHeight, getHeight());
            }
        }
    }

    protected void animSpinner(int endSpinner, final Runnable onEnd) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
            reboundAnimator = null;
        }
        if (mSpinner == endSpinner) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(mReboundDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (reboundAnimator == animator) {
                    reboundAnimator = null;
                }
                if (!canceled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        reboundAnimator = animator;
        animator.start();
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    private void resetState() {
        animSpinner(0, new Runnable() {
            @Override
            public void run() {
                notifyStateChanged(RefreshState.None);
            }
        });
    }

    protected void setStateRefreshing() {
        notifyStateChanged(RefreshState.RefreshReleased);
        animSpinner(mHeaderHeight, new Runnable() {
            @Override
            public void run() {
                notifyStateChanged(RefreshState.Refreshing);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    /**
     * Loading starts at once, and the content stays wherever the drag left it. The library first
     * animates the footer fully into view and only then enters Loading and calls the listener.
     */
    protected void setStateLoading() {
        notifyStateChanged(RefreshState.LoadReleased);
        notifyStateChanged(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onLoadMore(this);
        }
    }

    /**
     * Closes an open second floor back to the normal state.
     */
    public void finishTwoLevel() {
        if (mState == RefreshState.TwoLevel || mState == RefreshState.TwoLevelReleased) {
            notifyStateChanged(RefreshState.TwoLevelFinish);
            resetState();
        }
    }

    // ---- RefreshLayout ----

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /**
     * The header is told first, and closes after the time its onFinish asks for.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) {
                    return;
                }
                if (reboundAnimator != null) {
                    reboundAnimator.cancel();
                    reboundAnimator = null;
                }
                int duration = 0;
                if (mRefreshHeader != null) {
                    duration = mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                    if (mOnMultiPurposeListener != null) {
                        mOnMultiPurposeListener.onHeaderFinish(mRefreshHeader, success);
                    }
                }
                notifyStateChanged(RefreshState.RefreshFinish);
                if (duration > 0) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mState == RefreshState.RefreshFinish) {
                                resetState();
                            }
                        }
                    }, duration);
                } else {
                    resetState();
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    mFooterNoMoreData = true;
                }
                if (mState != RefreshState.Loading && mState != RefreshState.LoadReleased) {
                    return;
                }
                notifyStateChanged(RefreshState.LoadFinish);
                resetState();
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        setStateRefreshing();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !canLoadMore()) {
            return false;
        }
        setStateLoading();
        return true;
    }
}
