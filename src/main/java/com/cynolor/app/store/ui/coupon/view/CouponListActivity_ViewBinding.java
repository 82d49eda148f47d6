/*
 * Unbinder for the coupon list activity that binds its ViewPager, its SmartTabLayout tabs and a
 * notice TextView, then nulls all three on unbind.
 */
package com.cynolor.app.store.ui.coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds viewpager, smartlayout, tv_notify to CouponListActivity.
 */
public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // Resolves views from the window's decor view, which requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Throws if R.id.smartlayout is missing or is not a SmartTabLayout, like the other required
    // lookups here.
    target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartTabLayout.class);
    // The annotation holds 2131495387, which is no view id here; the view meant is R.id.tv_notify.
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw IllegalStateException.
    this.target = null;

    target.viewpager = null;
    target.smartlayout = null;
    target.tv_notify = null;
  }
}
