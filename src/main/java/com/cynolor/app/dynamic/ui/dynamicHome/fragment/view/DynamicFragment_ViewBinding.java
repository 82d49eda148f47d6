/*
 * Connects a DynamicFragment to its inflated layout. The constructor looks up each required child
 * view by id, checks it against the field's type and stores it on the fragment. It then routes
 * clicks on the issue button to the fragment's onViewClicked. unbind reverses this once: it nulls
 * the stored views and detaches the click listener, so the fragment no longer holds references
 * into the view tree.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sackcentury.shinebuttonlib.ShineButton;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  /**
   * Keeps the issue button so unbind can remove the listener set on it; the field name is used as
   * it stands.
   */
  private View view2131492978;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVpList'", NoScrollViewPager.class);
    target.mTraViewpager = Utils.findRequiredViewAsType(source, R.id.tra_viewpager, "field 'mTraViewpager'", UltraViewPager.class);
    // The banner line is stored as a plain View, so no type check is made for it.
    target.mBannerLine = Utils.findRequiredView(source, R.id.banner_line, "field 'mBannerLine'");
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    target.mShineButton = Utils.findRequiredViewAsType(source, R.id.po_image, "field 'mShineButton'", ShineButton.class);
    view = Utils.findRequiredView(source, R.id.btn_issue, "method 'onViewClicked'");
    view2131492978 = view;
    // The debouncing listener forwards a click to onViewClicked and filters out rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second call throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mVpList = null;
    target.mTraViewpager = null;
    target.mBannerLine = null;
    target.mTvNoData = null;
    target.refreshLayout = null;
    target.mShineButton = null;

    // The listener is detached before the reference is dropped; otherwise the button would keep
    // the anonymous listener, which captures the fragment.
    view2131492978.setOnClickListener(null);
    view2131492978 = null;
  }
}
