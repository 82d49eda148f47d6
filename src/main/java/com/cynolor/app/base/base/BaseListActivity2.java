/*
 * Extends the list activity with a SmartRefreshLayout screen that has an optional top head, a
 * two-level header ("second floor") and a BsnlHeadV5 header. initView inflates the subclass head
 * into layout_top_head, applies backgrounds and sizes the content under the head, then calls super
 * and tunes the refresh layout. While the user pulls, onMyHeaderMoving fades the top head and
 * slides the header images with the pull offset. When the second floor opens, layout_second fades
 * in; after three seconds, if the layout is still in that state, iv_second_big is clicked and the
 * floor closes. Closing it by any route fades layout_second out again.
 */
package com.cynolor.app.base.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.proxy.BsnlSmartRefreshLayout;
import com.cynolor.app.base.widget.SmoothRefreshLayout.head.BsnlHeadV5;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * BaseListActivity - SmartRefreshLayout
 *
 * @param <T>
 * @param <A>
 */
public abstract class BaseListActivity2<T extends BasePresenter, A extends BaseNewAdapter> extends BaseListActivity<T, A> {

    @BindView(R.id.layout)
    public ViewGroup layout_2;
    @BindView(R.id.layout_content)
    public View layout_content;
    @BindView(R.id.layout_top_head)
    public ViewGroup layout_top_head;
    @BindView(R.id.iv_second_head)
    public ImageView iv_second_head;
    @BindView(R.id.iv_second_big)
    public ImageView iv_second_big;

    @BindView(R.id.layout_second)
    public View layout_second;
    @BindView(R.id.second_close)
    public View second_close;
    @BindView(R.id.header)
    public TwoLevelHeader twoLevelHeader;
    @BindView(R.id.classics)
    public BsnlHeadV5 bsnlHeadV5;

    /**
     * Return 0 for no head; any other layout id is inflated into layout_top_head.
     */
    protected abstract int getHeadLayoutId();

    public View layout_head;
    public BsnlSmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh2;
    }

    /**
     * Return 0 from this or getBgContentColor to leave that background untouched.
     */
    protected int getBgColor() {
        return R.color.bg_gray;
    }

    protected int getBgContentColor() {
        return R.color.bg_gray;
    }

    @Override
    protected void setStatusBar() {
        try {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
            StatusBarUtil.setLightMode(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before the content view is
        // created.
        setTheme(R.style.BSNLFullScreenTheme2);
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    protected void initView() {

        if (getHeadLayoutId() != 0) {
            // layout_2 supplies layout params to the inflated head, but with attachToRoot false
            // the head is added to layout_top_head instead.
            layout_head = LayoutInflater.from(this).inflate(getHeadLayoutId(), layout_2, false);
            layout_top_head.addView(layout_head);
            // Fully qualified because a different StatusBarUtil, from com.jaeger, is imported.
            com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.StatusBarUtil.setPaddingSmart(this, layout_top_head);
            setLayoutContentPaddingTop();
        }
        if (getBgColor() != 0) {
            layout_2.setBackgroundResource(getBgColor());
        }
        if (getBgContentColor() != 0) {
            layout_content.setBackgroundResource(getBgContentColor());
        }
        super.initView();
        // This cast only holds if the refreshLayout view in activity_refresh2 is a
        // BsnlSmartRefreshLayout; otherwise initView throws ClassCastException.
        smartRefreshLayout = (BsnlSmartRefreshLayout) refreshLayout;
        // Floor rate 1.5 and trigger rate 0.5 set how far the header must be pulled, and the
        // rebound runs for 900 ms.
        twoLevelHeader.setFloorRage(1.5f);
        smartRefreshLayout.setHeaderTriggerRate(0.5f);
        smartRefreshLayout.setReboundDuration(900);

    }

    /**
     * Override to return false to let the content start at the top behind a transparent head.
     */
    protected boolean isLayoutContentPaddingTop() {
        return true;
    }

    /**
     * Requires layout_head to be inflated. When enabled, the content's top margin equals the head
     * height; for example, a 200 px head gives a 200 px margin.
     */
    public void setLayoutContentPaddingTop() {
        if (isLayoutContentPaddingTop()) {
            if (layout_top_head.getHeight() != 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_content.getLayoutParams();
                layoutParams.topMargin = layout_top_head.getHeight();
                layout_content.setLayoutParams(layoutParams);
            } else {
                // A height of 0 means the head has not been laid out yet, so the margin is set
                // after layout, in a posted runnable.
                layout_top_head.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_content.getLayoutParams();
                        layoutParams.topMargin = layout_top_head.getHeight();
                        layout_content.setLayoutParams(layoutParams);
                    }
                });
            }
            // The strip behind the head takes the head's own background so the two match.
            layout_top_head.setBackground(layout_head.getBackground());
        } else {
            layout_head.setBackgroundResource(R.color.transparent);
            layout_top_head.setBackgroundResource(R.color.transparent);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_content.getLayoutParams();
            layoutParams.topMargin = 0;
            layout_content.setLayoutParams(layoutParams);
        }
    }

    /**
     * Left empty so that nothing extra is loaded in this activity's initData.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            /**
             * 在Header发生移动的时候回调此方法
             * @param header 头部实例，如 ClassicsHeader
             * @param isDragging 是否是被拖动，true：下拉，false：被自动弹回
             * @param percent 下拉的百分比（值越大，代表越往下拉，最大值1.9左右，一般不会变化了）
             * @param offset 下拉的偏移量值
             * @param headerHeight 头部的高度（到达触发刷新的阈值）
             * @param extendHeight 头部的高度（到达最大拉伸的阈值）
             */
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Exceptions from onMyHeaderMoving are only printed, so a failing subclass
                // override does not break the pull gesture.
                try {
                    onMyHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Leaving the TwoLevel state by any route fades the second-floor layout out over
                // 200 ms.
                if (oldState == RefreshState.TwoLevel) {
                    layout_second.animate().alpha(0f).setDuration(200);
                }
                if (oldState == RefreshState.TwoLevelReleased || oldState == RefreshState.ReleaseToTwoLevel || oldState == RefreshState.RefreshFinish || newState == RefreshState.None) {
                } else if (oldState == RefreshState.TwoLevelFinish) {
                }
                // Calls the onRefreshFinish hook once the refresh-finish state has passed.
                if (oldState == RefreshState.RefreshFinish) {
                    onRefreshFinish();
                }
            }
        });

        // Fades layout_second in, then after 3000 ms, only if the layout is still in TwoLevel,
        // clicks iv_second_big and closes the floor 500 ms later.
        twoLevelHeader.setOnTwoLevelListener(refreshLayout -> {
            layout_second.animate().alpha(1f).setDuration(200);
            twoLevelHeader.postDelayed(() -> {
                if (smartRefreshLayout.getState() == RefreshState.TwoLevel) {
                    iv_second_big.performClick();
                    twoLevelHeader.postDelayed(() -> twoLevelHeader.finishTwoLevel(), 500);
                }
            }, 3000);
            return true;//返回 true 表示允许展开二楼，false 表示不允许展开
        });

    }

    /**
     * Hook for subclasses, called from the state listener after each refresh finishes.
     */
    protected void onRefreshFinish() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing by default; it also runs when the second floor opens automatically and stays
     * open.
     */
    @OnClick(R.id.iv_second_big)
    public void onClickSecondBig() {
    }

    /**
     * Closes the second floor; the state listener then fades layout_second out.
     */
    @OnClick(R.id.second_close)
    public void onClickSecondClose() {
        if (twoLevelHeader != null) {
            twoLevelHeader.finishTwoLevel();
        }
    }

    /**
     * Example: at percent 0.1 the head alpha is 1 - 0.4 = 0.6, and from 0.25 up it is 0. With
     * offset 100, image height 600 and head height 200, iv_second_head moves to -300 and stops at
     * 0 from offset 400.
     */
    protected void onMyHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // The two-level header is visible only while the offset is positive, and visibility is
        // changed only when it differs.
        if (offset > 0 && twoLevelHeader.getVisibility() != View.VISIBLE) {
            twoLevelHeader.setVisibility(View.VISIBLE);
        } else if (offset <= 0 && twoLevelHeader.getVisibility() != View.INVISIBLE) {
            twoLevelHeader.setVisibility(View.INVISIBLE);
        }
        if (layout_top_head != null)
            layout_top_head.setAlpha(1 - Math.min(percent * 4, 1));
        iv_second_head.setTranslationY(Math.min(offset - iv_second_head.getHeight() + (layout_top_head != null && isLayoutContentPaddingTop() ? layout_top_head.getHeight() : 0), 0));
        // Unlike the image, this offset has no cap and also adds the refresh layout's header
        // height, so BsnlHeadV5 keeps moving with the pull.
        bsnlHeadV5.setTranslationY(offset - bsnlHeadV5.getHeight()
                + (layout_top_head != null && isLayoutContentPaddingTop() ? layout_top_head.getHeight() : 0)
                + smartRefreshLayout.getHeaderHeight()
        );
    }
}
