/*
 * Binds a BHSOrderTabListFragment's recycler view and refresh layout out of its root view, and
 * nulls both fields again on unbind so the fragment stops holding those views.
 */
package com.cynolor.app.bhs.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BHSOrderTabListFragment_ViewBinding implements Unbinder {
  private BHSOrderTabListFragment target;

  @UiThread
  public BHSOrderTabListFragment_ViewBinding(BHSOrderTabListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type;
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSOrderTabListFragment target = this.target;
    // target is nulled below, so a second unbind call fails here rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
