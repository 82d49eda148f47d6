/*
 * Connects BoxMarkupHolder's view fields to the views of its layout and releases them again. The
 * constructor looks up each view by id in source and assigns it to target; unbind nulls the same
 * fields and drops target.
 */
package com.cynolor.app.box.adapter.holder.shoppingcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BoxMarkupHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null means the bindings are already released.
   */
  private BoxMarkupHolder target;

  @UiThread
  public BoxMarkupHolder_ViewBinding(BoxMarkupHolder target, View source) {
    this.target = target;

    // A missing id, or for the typed lookups a view of another class, throws when the row is
    // created, with the field name in the message.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_no_goods = Utils.findRequiredView(source, R.id.iv_no_goods, "field 'iv_no_goods'");
    target.tv_no_goods = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'tv_no_goods'", TextView.class);
    target.limit_buy_tips = Utils.findRequiredViewAsType(source, R.id.limit_buy_tips, "field 'limit_buy_tips'", TextView.class);
    target.tv_add_cart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tv_add_cart'", TextView.class);
    target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxMarkupHolder target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder keeps no references to the layout's views.
    target.iv_img = null;
    target.tv_title = null;
    target.tv_price = null;
    target.iv_no_goods = null;
    target.tv_no_goods = null;
    target.limit_buy_tips = null;
    target.tv_add_cart = null;
    target.v_mask = null;
  }
}
