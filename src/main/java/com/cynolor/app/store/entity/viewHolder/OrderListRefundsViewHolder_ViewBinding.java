/*
 * Assigns the four views that OrderListRefundsViewHolder reads when binding (order id text, status
 * text, goods container and look button), and clears them on unbind. Every lookup is required, so
 * a layout missing any of these ids fails when the binding is created. Unbind may run only once,
 * because it nulls the stored target and a later call throws.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderListRefundsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private OrderListRefundsViewHolder target;

  @UiThread
  public OrderListRefundsViewHolder_ViewBinding(OrderListRefundsViewHolder target, View source) {
    this.target = target;

    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    // The goods container must be a LinearLayout, because the holder adds rows to it directly.
    target.layout_sku_list = Utils.findRequiredViewAsType(source, R.id.layout_sku_list, "field 'layout_sku_list'", LinearLayout.class);
    target.btn_look = Utils.findRequiredViewAsType(source, R.id.btn_look, "field 'btn_look'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListRefundsViewHolder target = this.target;
    // The guard turns a repeated unbind into an immediate exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released even if the holder object stays in
    // use.
    target.tv_order_id = null;
    target.tv_order_status = null;
    target.layout_sku_list = null;
    target.btn_look = null;
  }
}
