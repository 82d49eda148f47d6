/*
 * Binds SubApproachFragment's recyclerview and refreshLayout fields to the views with matching ids
 * under the given root, and fails if either view is missing or has another type. unbind clears
 * both fields and the stored target.
 */
package com.cynolor.app.store.ui.materialCircle.approach.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class SubApproachFragment_ViewBinding implements Unbinder {
  private SubApproachFragment target;

  @UiThread
  public SubApproachFragment_ViewBinding(SubApproachFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubApproachFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
