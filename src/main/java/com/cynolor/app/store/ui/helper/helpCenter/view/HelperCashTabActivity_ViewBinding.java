/*
 * Binds the tab strip and the pager of HelperCashTabActivity under a root view, and unbind clears
 * both fields. A second unbind throws.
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

public class HelperCashTabActivity_ViewBinding implements Unbinder {
  private HelperCashTabActivity target;

  @UiThread
  public HelperCashTabActivity_ViewBinding(HelperCashTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperCashTabActivity_ViewBinding(HelperCashTabActivity target, View source) {
    this.target = target;

    target.ty_title = Utils.findRequiredViewAsType(source, R.id.ty_title, "field 'ty_title'", SmartTabLayout.class);
    // The layout ID vp_list is stored in the field vp_spread, so renaming either side must keep
    // the two paired.
    target.vp_spread = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_spread'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperCashTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ty_title = null;
    target.vp_spread = null;
  }
}
