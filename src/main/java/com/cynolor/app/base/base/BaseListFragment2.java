/*
 * A list fragment that shows a pull-down refresh layout with a two-level header. A custom head
 * view sits in a top container above the content, and the screen reacts to header drags. initView
 * inflates the optional head, applies backgrounds and calls the parent's setup, then takes the
 * parent's refreshLayout as smartRefreshLayout and tunes it. initListener relies on that field, so
 * it needs initView to run first. Header movement goes through onMyHeaderMoving, which fades the
 * top container and slides two header views. Entering the two-level state fades in layout_second
 * and starts a timed click-and-close sequence.
 */
package com.cynolor.app.base.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.proxy.BsnlSmartRefreshLayout;
import com.cynolor.app.base.widget.SmoothRefreshLayout.head.BsnlHeadV5;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * T is the presenter type and A is the list adapter type; both are passed straight to
 * BaseListFragment.
 */
public abstract class BaseListFragment2<T extends BasePresenter, A extends BaseNewAdapter> extends BaseListFragment<T, A> {

    @BindView(R2.id.layout)
    public ViewGroup layout_2;//根布局
    /**
     * Inflated in initView only when getHeadLayoutId() is non-zero; otherwise it stays null.
     */
    public View layout_head;
    @BindView(R2.id.layout_content)
    public View layout_content;
    @BindView(R2.id.layout_top_head)
    public ViewGroup layout_top_head;
    /**
     * The inflated head's own background, captured so setLayoutContentPaddingTop can repaint the
     * whole top container with it.
     */
    public Drawable layoutHeadBackground;
    @BindView(R2.id.iv_second_head)
    public ImageView iv_second_head;
    @BindView(R2.id.iv_second_big)
    public ImageView iv_second_big;
    @BindView(R2.id.layout_second)
    public View layout_second;
    @BindView(R2.id.second_close)
    public View second_close;
    @BindView(R2.id.header)
    public TwoLevelHeader twoLevelHeader;
    @BindView(R2.id.classics)
    public BsnlHeadV5 bsnlHeadV5;
    /**
     * The same object as the parent's refreshLayout, cast in initView; it is null before that.
     */
    public BsnlSmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh2;
    }

    /**
     * Makes the status bar translucent over content with alpha 0 and switches to light mode.
     * Exceptions are swallowed so a status-bar failure cannot abort initView.
     */
    public void setMyStatusBar() {
        try {
            StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
            StatusBarUtil.setLightMode(getActivity());
        } catch (Exception e) {
        }
    }

    @Override
    @CallSuper
    protected void initView() {
        setMyStatusBar();
        // A head layout id of 0 means no head, so no head view, padding or margin handling
        // happens.
        if (getHeadLayoutId() != 0) {
            // layout_2 is passed only to build layout params (attachToRoot is false); the view is
            // then added to layout_top_head.
            layout_head = LayoutInflater.from(getContext()).inflate(getHeadLayoutId(), layout_2, false);
            layout_top_head.addView(layout_head);
            com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.StatusBarUtil.setPaddingSmart(getActivity(), layout_top_head);//防止状态栏和内容重叠
            // Read before setLayoutContentPaddingTop, because that method either copies this
            // background onto the container or makes the head transparent.
            layoutHeadBackground=layout_head.getBackground();
            setLayoutContentPaddingTop();
        }
        // Both colour hooks return resource ids; 0 leaves the layout's own background unchanged.
        if (getBgColor() != 0) {
            layout_2.setBackgroundResource(getBgColor());
        }
        if (getBgContentColor() != 0) {
            layout_content.setBackgroundResource(getBgContentColor());
        }
        // The cast below reads refreshLayout after super.initView returns, so it relies on that
        // field being set by then.
        super.initView();
        smartRefreshLayout = (BsnlSmartRefreshLayout) refreshLayout;
        twoLevelHeader.setFloorRage(1.5f);
        smartRefreshLayout.setHeaderTriggerRate(0.5f);
        smartRefreshLayout.setReboundDuration(900);
    }

    /**
     * Subclasses return false to let the content run under a transparent head instead of starting
     * below it.
     */
    protected boolean isLayoutContentPaddingTop() {
        return true;
    }

    public void setLayoutContentPaddingTop() {
        if (isLayoutContentPaddingTop()) {
            // A height of 0 means the container has not been measured yet, so the margin is
            // computed later from a posted runnable.
            if (layout_top_head.getHeight() != 0) {
                ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) layout_content.getLayoutParams();
                // Content starts right below the head: with a 56px top container, topMargin
                // becomes 56. The cast requires the content's parent to use MarginLayoutParams.
                mLayoutParams.topMargin = layout_top_head.getHeight();
                layout_content.setLayoutParams(mLayoutParams);
            } else {
                layout_top_head.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) layout_content.getLayoutParams();
                        mLayoutParams.topMargin = layout_top_head.getHeight();
                        layout_content.setLayoutParams(mLayoutParams);
                    }
                });
            }
            if (layoutHeadBackground != null) {
                layout_top_head.setBackground(layoutHeadBackground);
            }
        } else {
            // Both the head and its container become transparent and the margin is reset to 0, so
            // the content starts at the top behind the head.
            layout_head.setBackgroundResource(R.color.transparent);
            layout_top_head.setBackground(getResources().getDrawable(R.color.transparent));
            ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) layout_content.getLayoutParams();
            mLayoutParams.topMargin = 0;
            layout_content.setLayoutParams(mLayoutParams);
        }
    }

    /**
     * Return 0 for no head view.
     */
    protected abstract int getHeadLayoutId();

    protected int getBgColor() {
        return R.color.bg_gray;
    }

    protected int getBgContentColor() {
        return R.color.bg_gray;
    }

    @Override
    protected void initData() {
    }

    /**
     * Also triggered from code by the two-level timer in initListener, 3 s after the two-level
     * state opens.
     */
    @OnClick({R2.id.iv_second_big})
    public void onClickSecondBig() {
    }

    @OnClick({R2.id.second_close})
    public void onClickSecondClose() {
        // Guarded because unbinding clears the bound fields to null.
        if (twoLevelHeader != null) {
            twoLevelHeader.finishTwoLevel();
        }
    }


    @Override
    public void onLazyLoad() {
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Exceptions from the subclass hook are printed and not rethrown, so a failing
                // hook does not break the drag.
                try {
                    onMyHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Leaving the two-level state fades layout_second out over 200 ms, the reverse of
                // the fade-in in onTwoLevel.
                if (oldState == RefreshState.TwoLevel) {
                    layout_second.animate().alpha(0).setDuration(200);
                }
                if ((oldState == RefreshState.TwoLevelReleased
                        || oldState == RefreshState.ReleaseToTwoLevel
                        || oldState == RefreshState.RefreshFinish
                        || newState == RefreshState.None)) {
                } else if (oldState == RefreshState.TwoLevelFinish) {
                }
                // onRefreshFinish runs when the state moves away from RefreshFinish, which is
                // after the finish animation rather than at its start.
                if (oldState == RefreshState.RefreshFinish) {
                    onRefreshFinish();
                }
            }
        });
        twoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                // Returning true lets the header open the two-level state; the overlay fades in at
                // the same time.
                layout_second.animate().alpha(1).setDuration(200);
                twoLevelHeader.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 3000 ms the timer checks that the layout is still in TwoLevel, so
                        // a user who closed it meanwhile gets no click. If it is, the timer clicks
                        // iv_second_big and then closes the two-level state 500 ms later.
                        if (smartRefreshLayout.getState() == RefreshState.TwoLevel) {
                            iv_second_big.performClick();
                            twoLevelHeader.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    twoLevelHeader.finishTwoLevel();
                                }
                            }, 500);
                        }
                    }
                }, 3000);
                return true;
            }
        });
    }

    protected void onRefreshFinish() {
    }

    /**
     * Shows the two-level header only while offset is positive and updates visibility only when it
     * changes.
     */
    protected void onMyHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        if (offset > 0) {
            if (twoLevelHeader.getVisibility() != View.VISIBLE) {
                twoLevelHeader.setVisibility(View.VISIBLE);
            }
        } else {
            if (twoLevelHeader.getVisibility() != View.INVISIBLE) {
                twoLevelHeader.setVisibility(View.INVISIBLE);
            }
        }

        if (layout_top_head != null) {
            // The container fades four times faster than the drag percent. At percent 0.1, alpha
            // is 1 - 0.4 = 0.6; from 0.25 upward it stays at 0.
            layout_top_head.setAlpha(1 - Math.min(percent * 4, 1f));
        }
        // Clamped at 0 so the image slides down but never past its rest position. With offset 100,
        // image height 300 and head height 56, translation is -144; from offset 244 it stays at 0.
        iv_second_head.setTranslationY(Math.min(offset - iv_second_head.getHeight() + (layout_top_head != null && isLayoutContentPaddingTop() ? layout_top_head.getHeight() : 0), 0));
        // Unclamped, and shifted by the header height. With offset 0, view height 60, head 56 and
        // header height 100, translation is 96.
        bsnlHeadV5.setTranslationY(offset - bsnlHeadV5.getHeight() + (layout_top_head != null && isLayoutContentPaddingTop() ? layout_top_head.getHeight() : 0) + smartRefreshLayout.getHeaderHeight());
    }


}
