/*
 * Binds the activity's list and refresh layout fields to views in its layout, and clears them
 * again on unbind.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectHot.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class SpecialSaleActivity_ViewBinding implements Unbinder {
  private SpecialSaleActivity target;

  @UiThread
  public SpecialSaleActivity_ViewBinding(SpecialSaleActivity target) {
    // With no root given, the lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSaleActivity_ViewBinding(SpecialSaleActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is absent or the view is of another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSaleActivity target = this.target;
    // A second unbind throws because target is already null; nulling the fields drops the
    // activity's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
