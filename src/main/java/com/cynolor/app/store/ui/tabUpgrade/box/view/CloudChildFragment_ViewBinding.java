/*
 * Connects CloudChildFragment's recyclerView, refreshLayout and bottomView fields to the views
 * with matching ids under a root view, and sets them back to null in unbind.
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

public class CloudChildFragment_ViewBinding implements Unbinder {
  private CloudChildFragment target;

  @UiThread
  public CloudChildFragment_ViewBinding(CloudChildFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to be present, and the quoted field name is used in the error
    // raised when a view is missing or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudChildFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.bottomView = null;
  }
}
