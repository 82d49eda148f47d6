/*
 * Binds the fragment's recyclerview and refreshLayout fields to views found by id in the source
 * view, and clears them on unbind. findRequiredViewAsType fails if a view is missing or has the
 * wrong type, and names the field in its message.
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

public class BHSHomeGoodsListFragment_ViewBinding implements Unbinder {
  private BHSHomeGoodsListFragment target;

  @UiThread
  public BHSHomeGoodsListFragment_ViewBinding(BHSHomeGoodsListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSHomeGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of touching the
    // fragment again.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
