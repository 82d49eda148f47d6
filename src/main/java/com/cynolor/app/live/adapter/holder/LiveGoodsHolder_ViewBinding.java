/*
 * Looks up each view of the cart product cell by id in the inflated item view and assigns it to
 * the holder's package-visible fields, so convert can use them directly. The binding must be built
 * before the holder binds any item. unbind nulls target first and then every field, so a second
 * call throws IllegalStateException instead of clearing twice.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveGoodsHolder_ViewBinding implements Unbinder {
  private LiveGoodsHolder target;

  @UiThread
  public LiveGoodsHolder_ViewBinding(LiveGoodsHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with the quoted field description when the id is
    // missing or the view is not of the requested class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_no_goods = Utils.findRequiredViewAsType(source, R.id.iv_no_goods, "field 'iv_no_goods'", ImageView.class);
    target.tv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart, "field 'tv_shopping_cart'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // v_line is looked up without a type check because the holder declares it as a plain View.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_invalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tv_invalid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here, before the fields, is what makes the null check above catch a repeated
    // unbind.
    this.target = null;

    target.image = null;
    target.tv_name = null;
    target.tv_price = null;
    target.iv_no_goods = null;
    target.tv_shopping_cart = null;
    target.tv_tag = null;
    target.v_line = null;
    target.tv_commission = null;
    target.tv_coupon = null;
    target.tv_invalid = null;
  }
}
