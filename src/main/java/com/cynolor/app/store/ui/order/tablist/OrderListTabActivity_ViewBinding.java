/*
 * Connects OrderListTabActivity's pager and tab strip fields to views from its layout, and clears
 * them again. The one-argument constructor searches the window's decor view, while the other
 * searches a given root. findRequiredViewAsType gets each field's name for its failure message.
 * unbind may run only once: a second call throws IllegalStateException because the target is
 * already null.
 */
package com.cynolor.app.store.ui.order.tablist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class OrderListTabActivity_ViewBinding implements Unbinder {
  private OrderListTabActivity target;

  @UiThread
  public OrderListTabActivity_ViewBinding(OrderListTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListTabActivity_ViewBinding(OrderListTabActivity target, View source) {
    this.target = target;

    target.vp_order_list = Utils.findRequiredViewAsType(source, R.id.vp_order_list, "field 'vp_order_list'", ViewPager.class);
    target.ty_order_tab = Utils.findRequiredViewAsType(source, R.id.ty_order_tab, "field 'ty_order_tab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_order_list = null;
    target.ty_order_tab = null;
  }
}
