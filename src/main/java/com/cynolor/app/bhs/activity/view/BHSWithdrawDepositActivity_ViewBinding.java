/*
 * Looks up BHSWithdrawDepositActivity's RecyclerView and PageSmartRefreshLayout2 by id under a
 * root view and stores them in the activity's fields. The root defaults to the window's decor
 * view. unbind nulls both fields and throws if the binding was already cleared.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BHSWithdrawDepositActivity_ViewBinding implements Unbinder {
  private BHSWithdrawDepositActivity target;

  @UiThread
  public BHSWithdrawDepositActivity_ViewBinding(BHSWithdrawDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSWithdrawDepositActivity_ViewBinding(BHSWithdrawDepositActivity target, View source) {
    this.target = target;

    // Both ids must exist in the layout with matching types, or the lookup throws, naming the
    // field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSWithdrawDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what lets a repeated unbind be detected above.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
