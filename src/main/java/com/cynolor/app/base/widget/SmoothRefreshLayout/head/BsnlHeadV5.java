/*
 * Provides a pull-down header for SmartRefreshLayout built on InternalClassics, with an arrow, a
 * progress spinner and a title. initView replaces the view's children with an inflated layout and
 * caches the three child views. onStateChanged switches the text, the arrow rotation and the
 * spinner for each refresh state, and onFinish shows the success or failure text before handing
 * off to the superclass.
 */
package com.cynolor.app.base.widget.SmoothRefreshLayout.head;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class BsnlHeadV5 extends InternalClassics<BsnlHeadV5> implements RefreshHeader {

    public ProgressBar iv_progress;
    public ImageView iv_arrow;
    public TextView tv_title;
    public View layout_2;

    /**
     * These texts are public, static and mutable, so assigning one changes the text of every
     * instance of this header.
     */
    public static String REFRESH_HEADER_PULLING = "下拉刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新数据中...";
    public static String REFRESH_HEADER_LOADING = "正在刷新数据中...";
    public static String REFRESH_HEADER_RELEASE = "松开刷新";
    public static String REFRESH_HEADER_FINISH = "加载成功";
    public static String REFRESH_HEADER_FAILED = "加载失败";
    public static String REFRESH_HEADER_SECONDARY = "继续下拉有惊喜";

    protected boolean mEnableLastTime = true;

    public BsnlHeadV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The constructors chain, so initView runs three times from this constructor and twice from
     * the two-argument one; removeAllViews keeps only the last inflated copy, and the fields point
     * into that copy.
     */
    public BsnlHeadV5(Context context) {
        this(context, null);
        initView();
    }

    public BsnlHeadV5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView();
    }

    public int getLayoutId() {
        return R.layout.head_pull_refresh_v5;
    }

    public void initView() {
        // Clears any children the view already holds, including a copy inflated by an earlier
        // constructor in the chain.
        removeAllViews();
        layout_2 = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        iv_arrow = layout_2.findViewById(R.id.arrow);
        iv_progress = layout_2.findViewById(R.id.progress);
        tv_title = layout_2.findViewById(R.id.title);
        // The null-root inflate drops the XML root's params, so the header sets full width and
        // wrap-content height explicitly.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(layout_2, lp);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            tv_title.setText(REFRESH_HEADER_FINISH);
        } else {
            tv_title.setText(REFRESH_HEADER_FAILED);
        }
        iv_progress.setVisibility(GONE);
        // The superclass result is returned unchanged, after the title and spinner have been
        // updated.
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States that are not listed leave the view unchanged.
        switch (newState) {
            case PullDownToRefresh:
            case None:
                tv_title.setText(REFRESH_HEADER_PULLING);
                iv_arrow.setVisibility(VISIBLE);
                iv_progress.setVisibility(GONE);
                // animate().rotation changes the view's rotation property, which stays in place,
                // so the arrow remains at 180 degrees until a pull-down or None state turns it
                // back to 0.
                iv_arrow.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                tv_title.setText(REFRESH_HEADER_REFRESHING);
                iv_arrow.setVisibility(GONE);
                iv_progress.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                tv_title.setText(REFRESH_HEADER_RELEASE);
                iv_arrow.animate().rotation(180);
                iv_progress.setVisibility(GONE);
                break;
            case ReleaseToTwoLevel:
                tv_title.setText(REFRESH_HEADER_SECONDARY);
                iv_arrow.animate().rotation(180);
                iv_progress.setVisibility(GONE);
                break;
            case Loading:
                iv_arrow.setVisibility(GONE);
                iv_progress.setVisibility(VISIBLE);
                tv_title.setText(REFRESH_HEADER_LOADING);
                break;
        }
    }
}
