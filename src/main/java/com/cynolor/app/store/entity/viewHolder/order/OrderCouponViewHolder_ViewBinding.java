/*
 * Binds OrderCouponViewHolder's coupon text and arrow from a row view by id and clears both on
 * unbind. The arrow is looked up as a plain View, since the holder only toggles its visibility.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderCouponViewHolder_ViewBinding implements Unbinder {
  private OrderCouponViewHolder target;

  @UiThread
  public OrderCouponViewHolder_ViewBinding(OrderCouponViewHolder target, View source) {
    this.target = target;

    // A missing id throws here at construction, before any bind runs.
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.iv_arrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupon = null;
    target.iv_arrow = null;
  }
}
