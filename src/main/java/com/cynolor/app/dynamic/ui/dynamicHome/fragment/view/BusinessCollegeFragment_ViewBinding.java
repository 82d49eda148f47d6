/*
 * Binds the views of the business college layout into the fields of a BusinessCollegeFragment and
 * clears them again. The constructor looks up each view by id under the given root view and stores
 * it on the fragment. unbind() nulls the same eight fields and drops the fragment reference, so it
 * can succeed only once per binding.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 商学院 布局
 */
public class BusinessCollegeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind() sets it to null, which marks the binding as
   * cleared.
   */
  private BusinessCollegeFragment target;

  @UiThread
  public BusinessCollegeFragment_ViewBinding(BusinessCollegeFragment target, View source) {
    this.target = target;

    // Each typed lookup fails with the quoted field name when the id is missing or the view has
    // another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVpList'", ViewPager.class);
    target.mTraViewpager = Utils
        .findRequiredViewAsType(source, R.id.tra_viewpager, "field 'mTraViewpager'", UltraViewPager.class);
    target.mRecPlate = Utils.findRequiredViewAsType(source, R.id.rec_plate, "field 'mRecPlate'",
        RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'",
        TextView.class);
    target.refreshLayout = Utils
        .findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    // Unlike the fields above, this one is fetched as a plain View, with no type check.
    target.mClassifyBottomLine = Utils
        .findRequiredView(source, R.id.classify_bottom_line, "field 'mClassifyBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCollegeFragment target = this.target;
    // A second call finds the reference already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mVpList = null;
    target.mTraViewpager = null;
    target.mRecPlate = null;
    target.mTvNoData = null;
    target.refreshLayout = null;
    target.mClassifyBottomLine = null;
  }
}
