/*
 * Connects HelperIncomeDetailActivity's tab strip, pager and title bar views to its fields, and
 * unbind clears them again. There are no click listeners, so unbind only nulls the three fields,
 * and it throws if it is called a second time.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HelperIncomeDetailActivity_ViewBinding implements Unbinder {
  private HelperIncomeDetailActivity target;

  @UiThread
  public HelperIncomeDetailActivity_ViewBinding(HelperIncomeDetailActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperIncomeDetailActivity_ViewBinding(HelperIncomeDetailActivity target, View source) {
    this.target = target;

    target.ty_title = Utils.findRequiredViewAsType(source, R.id.ty_title, "field 'ty_title'", SmartTabLayout.class);
    // The id vp_list is bound to the field vp_spread and must be a NoScrollViewPager in the
    // layout, or the lookup throws.
    target.vp_spread = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_spread'", NoScrollViewPager.class);
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperIncomeDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ty_title = null;
    target.vp_spread = null;
    target.layout_title = null;
  }
}
