/*
 * Binds the four views that HomeSubShopActivity uses to its fields, looking each one up by id in a
 * source view and checking its type. The one-argument constructor uses the activity's window decor
 * view as that source. unbind releases the target and sets every bound field to null, and it can
 * run only once per binding.
 */
package com.cynolor.app.store.ui.tabToday.homeSubShop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class HomeSubShopActivity_ViewBinding implements Unbinder {
  private HomeSubShopActivity target;

  /**
   * Called with the activity itself; the decor view covers the whole window hierarchy.
   */
  @UiThread
  public HomeSubShopActivity_ViewBinding(HomeSubShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSubShopActivity_ViewBinding(HomeSubShopActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type. Binding therefore either sets all four fields or stops at the first mismatch.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubShopActivity target = this.target;
    // A second call throws rather than passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.description = null;
    target.shopList = null;
    target.refreshLayout = null;
  }
}
