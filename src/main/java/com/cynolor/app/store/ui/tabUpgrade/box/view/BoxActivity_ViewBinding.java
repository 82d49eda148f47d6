/*
 * Looks up the paged refresh layout and the list in BoxActivity's layout and stores them on the
 * activity. unbind nulls both fields and target, so it can run only once.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

/**
 * Binds refreshLayout, recyclerView to BoxActivity.
 */
public class BoxActivity_ViewBinding implements Unbinder {
  private BoxActivity target;

  @UiThread
  public BoxActivity_ViewBinding(BoxActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxActivity_ViewBinding(BoxActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view found has another type, so the layout
    // and the field types must agree.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
