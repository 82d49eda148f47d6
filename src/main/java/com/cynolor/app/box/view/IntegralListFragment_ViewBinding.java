/*
 * Assigns the fragment's refresh layout and recycler view fields from the inflated view, and nulls
 * them again on unbind. findRequiredViewAsType fails if either view is missing or has another
 * type. unbind works once; a second call throws because target has already been cleared.
 */
package com.cynolor.app.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class IntegralListFragment_ViewBinding implements Unbinder {
  private IntegralListFragment target;

  @UiThread
  public IntegralListFragment_ViewBinding(IntegralListFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", PageSmartRefreshLayout2.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycleView = null;
  }
}
