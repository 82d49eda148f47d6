/*
 * Binds ApproachActivity's tab strip, pager and loading view by id, and clears them again on
 * unbind.
 */
package com.cynolor.app.store.ui.materialCircle.approach.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ApproachActivity_ViewBinding implements Unbinder {
  private ApproachActivity target;

  @UiThread
  public ApproachActivity_ViewBinding(ApproachActivity target) {
    // Without an explicit root view, the views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproachActivity_ViewBinding(ApproachActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing; the typed lookups
    // also throw if the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproachActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadingView = null;
  }
}
