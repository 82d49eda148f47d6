/*
 * Binds the single price container of an OrderDeliveryPriceViewHolder and clears it again in
 * unbind. The lookup throws if the layout has no LinearLayout with that id, and a second unbind
 * also throws.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderDeliveryPriceViewHolder_ViewBinding implements Unbinder {
  private OrderDeliveryPriceViewHolder target;

  @UiThread
  public OrderDeliveryPriceViewHolder_ViewBinding(OrderDeliveryPriceViewHolder target,
      View source) {
    this.target = target;

    target.layout_order_price = Utils.findRequiredViewAsType(source, R.id.layout_order_price, "field 'layout_order_price'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDeliveryPriceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_order_price = null;
  }
}
