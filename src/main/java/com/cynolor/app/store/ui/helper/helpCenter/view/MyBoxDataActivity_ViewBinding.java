/*
 * Looks up the activity's list and refresh layout by id and stores them in its recyclerview and
 * refreshLayout fields; unbind sets both back to null. The one-argument constructor searches from
 * the window's decor view, so the layout must already be inflated into the window. A missing or
 * mistyped view makes findRequiredViewAsType throw.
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

/**
 * Binds recyclerview, refreshLayout to MyBoxDataActivity.
 */
public class MyBoxDataActivity_ViewBinding implements Unbinder {
  private MyBoxDataActivity target;

  @UiThread
  public MyBoxDataActivity_ViewBinding(MyBoxDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBoxDataActivity_ViewBinding(MyBoxDataActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBoxDataActivity target = this.target;
    // Unbinding twice is an error, not a no-op, and the target reference is dropped before its
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
