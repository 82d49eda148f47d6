/*
 * Binds the activity's pager and tab-strip fields to views found under a root view, and unbind
 * clears them again. Each lookup is a required find, so a missing view or a view of the wrong type
 * fails at bind time rather than later.
 */
package com.cynolor.app.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyVipMemberActivity_ViewBinding implements Unbinder {
  private MyVipMemberActivity target;

  @UiThread
  public MyVipMemberActivity_ViewBinding(MyVipMemberActivity target) {
    // With only the activity given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipMemberActivity_ViewBinding(MyVipMemberActivity target, View source) {
    this.target = target;

    target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
    target.smart_tab = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'smart_tab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipMemberActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_list = null;
    target.smart_tab = null;
  }
}
