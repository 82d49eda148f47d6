/*
 * Looks up the fragment's recycler view and refresh layout in the inflated view, assigns them to
 * its fields, and sets those fields back to null on unbind.
 */
package com.cynolor.app.store.ui.order.tablist.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class OrderTabListFragment_ViewBinding implements Unbinder {
  private OrderTabListFragment target;

  @UiThread
  public OrderTabListFragment_ViewBinding(OrderTabListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTabListFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
