/*
 * Connects the four status-header views to an OrderDeliveryStatusViewHolder and disconnects them.
 * Each lookup is required and typed, so a missing id or a wrong view class throws with the field
 * name. unbind nulls the fields and the holder reference, and it throws if called a second time.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderDeliveryStatusViewHolder_ViewBinding implements Unbinder {
  private OrderDeliveryStatusViewHolder target;

  @UiThread
  public OrderDeliveryStatusViewHolder_ViewBinding(OrderDeliveryStatusViewHolder target,
      View source) {
    this.target = target;

    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDeliveryStatusViewHolder target = this.target;
    // Reading target into a local before clearing the member lets the lines below still reach the
    // holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_sub = null;
    target.iv_status = null;
    target.tv_pay_tip = null;
  }
}
