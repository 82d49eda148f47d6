/*
 * Finds the pager, the tab strip and the points text in a root view, stores them in
 * IntegralDetailActivity's fields, and clears those fields on unbind.
 */
package com.cynolor.app.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    // Searches from the window's decor view, so the activity's content has to be set before this
    // binding is built, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
    this.target = target;

    target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
    target.smart_tab = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'smart_tab'", SmartTabLayout.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_list = null;
    target.smart_tab = null;
    target.mTvIntegral = null;
  }
}
