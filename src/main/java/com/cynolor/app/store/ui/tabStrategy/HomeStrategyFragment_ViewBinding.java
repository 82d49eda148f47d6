/*
 * Attaches three views of HomeStrategyFragment from its root view. layout_title is found with
 * findRequiredView and kept as a plain View, while the other two are cast. The field mTabLayout is
 * bound to the id tab_layout, not a same-named id. unbind nulls all three and throws on a second
 * call.
 */
package com.cynolor.app.store.ui.tabStrategy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds layout_title, mTabLayout, viewpager to HomeStrategyFragment.
 */
public class HomeStrategyFragment_ViewBinding implements Unbinder {
  private HomeStrategyFragment target;

  @UiThread
  public HomeStrategyFragment_ViewBinding(HomeStrategyFragment target, View source) {
    this.target = target;

    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStrategyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;
    target.mTabLayout = null;
    target.viewpager = null;
  }
}
