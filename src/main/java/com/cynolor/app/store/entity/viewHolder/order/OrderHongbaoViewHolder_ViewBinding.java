/*
 * Binds and clears the coupon text and arrow views of an OrderHongbaoViewHolder from its item
 * layout.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderHongbaoViewHolder_ViewBinding implements Unbinder {
  private OrderHongbaoViewHolder target;

  @UiThread
  public OrderHongbaoViewHolder_ViewBinding(OrderHongbaoViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either ID makes the constructor fail
    // immediately.
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.iv_arrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHongbaoViewHolder target = this.target;
    // A second unbind() throws instead of quietly running again, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupon = null;
    target.iv_arrow = null;
  }
}
