/*
 * Finds the activity's refresh layout and list in a view tree, assigns them to its fields and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * the activity's layout must already be set. findRequiredViewAsType throws if an id is missing or
 * the view has another type.
 */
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
 * Binds refreshLayout, recyclerView to GoodsEvaluateListActivity.
 */
public class GoodsEvaluateListActivity_ViewBinding implements Unbinder {
  private GoodsEvaluateListActivity target;

  @UiThread
  public GoodsEvaluateListActivity_ViewBinding(GoodsEvaluateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEvaluateListActivity_ViewBinding(GoodsEvaluateListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateListActivity target = this.target;
    // A second unbind throws. The stored target is cleared before the fields, so the binding keeps
    // no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
