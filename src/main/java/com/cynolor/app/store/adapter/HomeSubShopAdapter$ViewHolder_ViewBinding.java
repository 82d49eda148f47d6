/*
 * Finds the category image and the nested goods RecyclerView for a HomeSubShopAdapter.ViewHolder
 * and stores them in its fields. unbind nulls both fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class HomeSubShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSubShopAdapter.ViewHolder target;

  @UiThread
  public HomeSubShopAdapter$ViewHolder_ViewBinding(HomeSubShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks img_category or good_list, or if either view has a different type
    // than the one asked for.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img'", ImageView.class);
    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.goodList = null;
  }
}
