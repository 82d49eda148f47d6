/*
 * Connects MyJournalActivity's fields to views found by id under a root view, and wires debounced
 * click listeners that forward to the activity's handlers. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls the fields, detaches the listeners and may run
 * only once.
 */
package com.cynolor.app.dynamic.ui.dynamicHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.FlowLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sackcentury.shinebuttonlib.ShineButton;

public class MyJournalActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the already-cleared marker.
     */
    private MyJournalActivity target;

    /**
     * Views carrying click listeners, kept so unbind can detach them.
     */
    private View viewIvShowMore;
    private View viewBtnIssue;
    private View viewIvShare;

    @UiThread
    public MyJournalActivity_ViewBinding(MyJournalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyJournalActivity_ViewBinding(final MyJournalActivity target, View source) {
        this.target = target;

        View view;
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
        target.mTvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'mTvJoinNum'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        // Looked up as a plain View first because the same view receives both the field and a
        // click listener.
        view = Utils.findRequiredView(source, R.id.iv_show_more, "field 'mIvShowMore' and method 'onViewClicked'");
        target.mIvShowMore = Utils.castView(view, R.id.iv_show_more, "field 'mIvShowMore'", ImageView.class);
        viewIvShowMore = view;
        // DebouncingOnClickListener drops rapid repeat clicks; this one calls the View overload of
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
        target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVpList'", ViewPager.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
        target.mIvJournalBg = Utils.findRequiredViewAsType(source, R.id.img_journal_bg, "field 'mIvJournalBg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_issue, "field 'mBtnIssue' and method 'onViewClicked'");
        target.mBtnIssue = Utils.castView(view, R.id.btn_issue, "field 'mBtnIssue'", Button.class);
        viewBtnIssue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // btn_issue calls the no-argument overload of onViewClicked.
                target.onViewClicked();
            }
        });
        target.mShineButton = Utils.findRequiredViewAsType(source, R.id.po_image, "field 'mShineButton'", ShineButton.class);
        // iv_share has no field and is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShowShare'");
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShowShare(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyJournalActivity target = this.target;
        // A second unbind throws because target was nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFlowLayout = null;
        target.mTvJoinNum = null;
        target.mTvInfo = null;
        target.mIvShowMore = null;
        target.mTabLayout = null;
        target.mVpList = null;
        target.mAppbar = null;
        target.mIvJournalBg = null;
        target.mTvTitle = null;
        target.mBtnIssue = null;
        target.mShineButton = null;

        // Removing the listeners keeps the views from still calling into the unbound activity.
        viewIvShowMore.setOnClickListener(null);
        viewIvShowMore = null;
        viewBtnIssue.setOnClickListener(null);
        viewBtnIssue = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
    }
}
