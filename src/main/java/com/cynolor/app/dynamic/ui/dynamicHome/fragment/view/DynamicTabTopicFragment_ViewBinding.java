/*
 * Fills the fragment's list and refresh layout fields from the inflated view.
 * findRequiredViewAsType throws if either id is missing or has another type. unbind clears both
 * fields and the stored target, so any later call to unbind throws.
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

public class DynamicTabTopicFragment_ViewBinding implements Unbinder {
  private DynamicTabTopicFragment target;

  @UiThread
  public DynamicTabTopicFragment_ViewBinding(DynamicTabTopicFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTabTopicFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.refreshLayout = null;
  }
}
