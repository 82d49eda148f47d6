/*
 * Binds the promotion TextView of an OrderPromotionViewHolder on construction and nulls it again
 * in unbind().
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderPromotionViewHolder_ViewBinding implements Unbinder {
  private OrderPromotionViewHolder target;

  @UiThread
  public OrderPromotionViewHolder_ViewBinding(OrderPromotionViewHolder target, View source) {
    this.target = target;

    // Required and typed lookup; a layout without a TextView for tv_promotion fails at
    // construction.
    target.tv_promotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tv_promotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPromotionViewHolder target = this.target;
    // unbind() throws if called again, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_promotion = null;
  }
}
