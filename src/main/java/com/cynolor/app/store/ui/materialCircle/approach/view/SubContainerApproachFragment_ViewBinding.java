/*
 * Assigns the fragment's tab strip and view pager from the given view and clears them on unbind.
 * There is only a (target, source) constructor, so the caller must pass the inflated root view.
 * The ids looked up here are tabLayout and viewPager.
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

/**
 * Binds tabLayout, viewPager to SubContainerApproachFragment.
 */
public class SubContainerApproachFragment_ViewBinding implements Unbinder {
  private SubContainerApproachFragment target;

  @UiThread
  public SubContainerApproachFragment_ViewBinding(SubContainerApproachFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubContainerApproachFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a target that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
