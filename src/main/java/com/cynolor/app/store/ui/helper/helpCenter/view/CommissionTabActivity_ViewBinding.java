/*
 * Binds CommissionTabActivity's title view, tab strip and pager to their layout ids, and later
 * releases them. Each lookup fails if the id is missing or the view has another type. unbind
 * clears the fields and works only once per binding.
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

public class CommissionTabActivity_ViewBinding implements Unbinder {
  private CommissionTabActivity target;

  @UiThread
  public CommissionTabActivity_ViewBinding(CommissionTabActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionTabActivity_ViewBinding(CommissionTabActivity target, View source) {
    this.target = target;

    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.ty_commission_tab = Utils.findRequiredViewAsType(source, R.id.ty_commission_tab, "field 'ty_commission_tab'", SmartTabLayout.class);
    target.vp_commission_list = Utils.findRequiredViewAsType(source, R.id.vp_commission_list, "field 'vp_commission_list'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionTabActivity target = this.target;
    // A second call throws, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.layout_title = null;
    target.ty_commission_tab = null;
    target.vp_commission_list = null;
  }
}
