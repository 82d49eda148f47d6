/*
 * Looks up the fragment's list, refresh layout and loading area in source and assigns them to its
 * fields. unbind sets all of them back to null. Each lookup fails if its id is missing, and the
 * first two also fail on a type mismatch. No listeners are attached, so unbind only clears fields,
 * and it throws if called twice.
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

public class ApproveChildFragment_ViewBinding implements Unbinder {
  private ApproveChildFragment target;

  @UiThread
  public ApproveChildFragment_ViewBinding(ApproveChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    // loading stays a plain View, since the fragment only uses it as the load service's
    // registration target.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loading = null;
  }
}
