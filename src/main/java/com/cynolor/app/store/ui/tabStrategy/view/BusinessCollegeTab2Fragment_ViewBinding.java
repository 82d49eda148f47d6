/*
 * Binds the two required views of BusinessCollegeTab2Fragment by id and later clears them. The
 * constructor finds the list and the refresh layout in the given root view and assigns them to the
 * fragment's fields. unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.cynolor.app.store.ui.tabStrategy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class BusinessCollegeTab2Fragment_ViewBinding implements Unbinder {
  private BusinessCollegeTab2Fragment target;

  @UiThread
  public BusinessCollegeTab2Fragment_ViewBinding(BusinessCollegeTab2Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCollegeTab2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
