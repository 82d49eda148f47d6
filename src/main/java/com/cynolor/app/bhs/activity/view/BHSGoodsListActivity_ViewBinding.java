/*
 * Connects BHSGoodsListActivity's list and refresh layout fields to the views with matching ids,
 * and clears them again. The one-argument constructor searches the activity's decor view, and the
 * other searches any root it is given. Each lookup throws at once if the id is missing or the view
 * has another type. unbind nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BHSGoodsListActivity_ViewBinding implements Unbinder {
  private BHSGoodsListActivity target;

  @UiThread
  public BHSGoodsListActivity_ViewBinding(BHSGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSGoodsListActivity_ViewBinding(BHSGoodsListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
