/*
 * Binds the activity's tab strip, pager and loading view fields to views found under a root view,
 * and sets them back to null on unbind.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CommerceAcademyActivity_ViewBinding implements Unbinder {
  private CommerceAcademyActivity target;

  @UiThread
  public CommerceAcademyActivity_ViewBinding(CommerceAcademyActivity target) {
    // With no root given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommerceAcademyActivity_ViewBinding(CommerceAcademyActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommerceAcademyActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadingView = null;
  }
}
