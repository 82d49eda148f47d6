/*
 * Unbinder for ZoneCodeActivity that binds its RecyclerView and paged refresh layout from the
 * window's views and nulls both on unbind.
 */
package com.cynolor.app.store.ui.address.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

/**
 * Binds recyclerView, refreshLayout to ZoneCodeActivity.
 */
public class ZoneCodeActivity_ViewBinding implements Unbinder {
  private ZoneCodeActivity target;

  @UiThread
  public ZoneCodeActivity_ViewBinding(ZoneCodeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoneCodeActivity_ViewBinding(ZoneCodeActivity target, View source) {
    this.target = target;

    // The id recyclerview maps to the field recyclerView; each lookup throws if the view is
    // missing or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
