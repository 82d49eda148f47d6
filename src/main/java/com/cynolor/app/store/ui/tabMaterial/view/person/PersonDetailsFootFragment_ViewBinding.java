package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds mTabLayout, viewPager to PersonDetailsFootFragment.
 */
public class PersonDetailsFootFragment_ViewBinding implements Unbinder {
  private PersonDetailsFootFragment target;

  @UiThread
  public PersonDetailsFootFragment_ViewBinding(PersonDetailsFootFragment target, View source) {
    this.target = target;

    // The annotation holds 2131494819, which is no view id here; the view meant is R.id.tabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    // The annotation holds 2131495828, which is no view id here; the view meant is R.id.viewpager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDetailsFootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
