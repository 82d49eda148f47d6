/*
 * Binds BaseSpreadFragment's recyclerView and refreshLayout to views looked up by id in the source
 * view, and nulls them on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type. Because target is cleared on the first unbind, a second unbind throws
 * IllegalStateException.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BaseSpreadFragment_ViewBinding implements Unbinder {
  private BaseSpreadFragment target;

  @UiThread
  public BaseSpreadFragment_ViewBinding(BaseSpreadFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSpreadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
