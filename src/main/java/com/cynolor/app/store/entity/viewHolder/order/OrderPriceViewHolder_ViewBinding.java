/*
 * Looks up and releases the two price-line TextViews of an OrderPriceViewHolder; the constructor
 * must succeed before the holder is usable.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderPriceViewHolder_ViewBinding implements Unbinder {
  private OrderPriceViewHolder target;

  @UiThread
  public OrderPriceViewHolder_ViewBinding(OrderPriceViewHolder target, View source) {
    this.target = target;

    // Both views are mandatory TextViews; a missing or differently typed view aborts binding with
    // the field name in the message.
    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPriceViewHolder target = this.target;
    // A second unbind() call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
    target.tv_second = null;
  }
}
