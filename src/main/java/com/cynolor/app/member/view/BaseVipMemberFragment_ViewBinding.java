/*
 * Connects BaseVipMemberFragment's refresh layout and list fields to the views found under a given
 * root view, and clears them in unbind. There is only a two-argument constructor, so the caller
 * must supply the fragment's inflated view.
 */
package com.cynolor.app.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BaseVipMemberFragment_ViewBinding implements Unbinder {
  private BaseVipMemberFragment target;

  @UiThread
  public BaseVipMemberFragment_ViewBinding(BaseVipMemberFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", PageSmartRefreshLayout2.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVipMemberFragment target = this.target;
    // A second unbind throws. The target is detached before its fields are nulled, so the fragment
    // no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycleView = null;
  }
}
