/*
 * Binds the course list and the refresh layout of a BusinessCollegeTabFragment by id from its root
 * view. unbind() nulls both fields and the fragment reference.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class BusinessCollegeTabFragment_ViewBinding implements Unbinder {
  private BusinessCollegeTabFragment target;

  @UiThread
  public BusinessCollegeTabFragment_ViewBinding(BusinessCollegeTabFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or the view has another
    // type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils
        .findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCollegeTabFragment target = this.target;
    // Calling unbind() twice throws, because the first call already cleared the reference.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerview = null;
    target.refreshLayout = null;
  }
}
