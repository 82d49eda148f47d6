/*
 * Assigns the fragment's tab strip and view pager from the passed root view and clears both on
 * unbind. The ids looked up are tab_layout and view_pager, so the layout must declare those exact
 * ids with a SmartTabLayout and a ViewPager. Otherwise findRequiredViewAsType throws.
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

/**
 * Binds tabLayout, viewPager to SubCommerceAcademyFragment.
 */
public class SubCommerceAcademyFragment_ViewBinding implements Unbinder {
  private SubCommerceAcademyFragment target;

  @UiThread
  public SubCommerceAcademyFragment_ViewBinding(SubCommerceAcademyFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCommerceAcademyFragment target = this.target;
    // Throws when unbind is called again after the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
