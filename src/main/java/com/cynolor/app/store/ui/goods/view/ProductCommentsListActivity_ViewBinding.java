package com.cynolor.app.store.ui.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

/**
 * Binds recyclerView, refreshLayout to ProductCommentsListActivity.
 */
public class ProductCommentsListActivity_ViewBinding implements Unbinder {
  private ProductCommentsListActivity target;

  @UiThread
  public ProductCommentsListActivity_ViewBinding(ProductCommentsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCommentsListActivity_ViewBinding(ProductCommentsListActivity target, View source) {
    this.target = target;

    // The annotation holds 2131494195, which is no view id here; the view meant is
    // R.id.recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The annotation holds 2131494207, which is no view id here; the view meant is
    // R.id.refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
