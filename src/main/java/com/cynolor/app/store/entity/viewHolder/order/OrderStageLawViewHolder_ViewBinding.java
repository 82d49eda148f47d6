/*
 * Fills and clears the three pre-sale term views of an OrderStageLawViewHolder: two TextViews and
 * the consent CheckBox.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderStageLawViewHolder_ViewBinding implements Unbinder {
  private OrderStageLawViewHolder target;

  @UiThread
  public OrderStageLawViewHolder_ViewBinding(OrderStageLawViewHolder target, View source) {
    this.target = target;

    target.tv_stage_law = Utils.findRequiredViewAsType(source, R.id.tv_stage_law, "field 'tv_stage_law'", TextView.class);
    target.tv_stage_time = Utils.findRequiredViewAsType(source, R.id.tv_stage_time, "field 'tv_stage_time'", TextView.class);
    // Typed lookup: a view with this ID that is not a CheckBox fails binding immediately.
    target.cb_order_stage = Utils.findRequiredViewAsType(source, R.id.cb_order_stage, "field 'cb_order_stage'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStageLawViewHolder target = this.target;
    // Calling unbind() twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer references the holder even if
    // clearing stops partway.
    this.target = null;

    target.tv_stage_law = null;
    target.tv_stage_time = null;
    target.cb_order_stage = null;
  }
}
