/*
 * Connects CloudInventoryActivity's recyclerview and refreshLayout fields to the views with
 * matching ids under a root view, and sets them back to null in unbind, which can succeed only
 * once.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class CloudInventoryActivity_ViewBinding implements Unbinder {
  private CloudInventoryActivity target;

  @UiThread
  public CloudInventoryActivity_ViewBinding(CloudInventoryActivity target) {
    // With no root view given, the activity window's decor view is used, so the lookups search the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudInventoryActivity_ViewBinding(CloudInventoryActivity target, View source) {
    this.target = target;

    // The views are required, and the quoted field name is used in the error raised when an id is
    // missing or has the wrong type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudInventoryActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
