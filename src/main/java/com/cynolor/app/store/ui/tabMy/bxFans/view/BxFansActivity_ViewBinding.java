/*
 * Fills BxFansActivity's mTabLayout (a SmartTabLayout) and viewPager from the window's decor view,
 * reached through the one-argument constructor, so the content view must be set first. Both views
 * are required and type-checked. unbind clears both and throws if the bindings were already
 * cleared.
 */
package com.cynolor.app.store.ui.tabMy.bxFans.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds mTabLayout, viewPager to BxFansActivity.
 */
public class BxFansActivity_ViewBinding implements Unbinder {
  private BxFansActivity target;

  @UiThread
  public BxFansActivity_ViewBinding(BxFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BxFansActivity_ViewBinding(BxFansActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
