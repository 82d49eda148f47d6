/*
 * Connects BxGoodsVH's three view fields to views found under a root view, and disconnects them
 * again. The constructor looks up each required id and assigns it to the target. unbind nulls
 * those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxGoodsVH_ViewBinding implements Unbinder {
  private BxGoodsVH target;

  @UiThread
  public BxGoodsVH_ViewBinding(BxGoodsVH target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the source view.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", RecyclerView.class);
    target.layout_index_bg = Utils.findRequiredView(source, R.id.layout_index_bg, "field 'layout_index_bg'");
    target.layout_index = Utils.findRequiredView(source, R.id.layout_index, "field 'layout_index'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BxGoodsVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.layout_index_bg = null;
    target.layout_index = null;
  }
}
