/*
 * Connects HelperGoodsSpreadActivity's tab strip, pager and title bar views to its fields, and
 * unbind clears them again. There are no click listeners, so unbind only nulls the fields, and it
 * throws if it is called a second time.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HelperGoodsSpreadActivity_ViewBinding implements Unbinder {
  private HelperGoodsSpreadActivity target;

  @UiThread
  public HelperGoodsSpreadActivity_ViewBinding(HelperGoodsSpreadActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperGoodsSpreadActivity_ViewBinding(HelperGoodsSpreadActivity target, View source) {
    this.target = target;

    // The field ty_title is bound to the id ty_spread.
    target.ty_title = Utils.findRequiredViewAsType(source, R.id.ty_spread, "field 'ty_title'", SmartTabLayout.class);
    target.vp_spread = Utils.findRequiredViewAsType(source, R.id.vp_spread, "field 'vp_spread'", ViewPager.class);
    // The title layout is stored as a plain View, so it is not cast to any type.
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperGoodsSpreadActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ty_title = null;
    target.vp_spread = null;
    target.layout_title = null;
  }
}
