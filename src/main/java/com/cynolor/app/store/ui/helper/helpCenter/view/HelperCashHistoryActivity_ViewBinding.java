/*
 * Binds HelperCashHistoryActivity's recycler view and paging refresh layout to their ids,
 * searching the window's decor view unless a root is passed. It throws if either view is missing
 * or has another type. unbind nulls both fields and throws on a second call.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class HelperCashHistoryActivity_ViewBinding implements Unbinder {
  private HelperCashHistoryActivity target;

  @UiThread
  public HelperCashHistoryActivity_ViewBinding(HelperCashHistoryActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperCashHistoryActivity_ViewBinding(HelperCashHistoryActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperCashHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
