/*
 * Binds the order-list row's text views, buttons and SKU container from a root view into the
 * fields of an OrderListViewHolder, and clears them again on unbind. The constructor looks up each
 * view by id and type through ButterKnife, which throws if a required view is absent. unbind may
 * run only once: the first call nulls the stored target, so a second call finds nothing and
 * throws.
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

public class OrderListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null here is the marker that the bindings have already been
   * cleared.
   */
  private OrderListViewHolder target;

  @UiThread
  public OrderListViewHolder_ViewBinding(OrderListViewHolder target, View source) {
    this.target = target;

    // The quoted field description is only used in the error message ButterKnife raises when this
    // id is missing or of the wrong type.
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_service = Utils.findRequiredViewAsType(source, R.id.btn_service, "field 'btn_service'", Button.class);
    target.btn_express = Utils.findRequiredViewAsType(source, R.id.btn_express, "field 'btn_express'", Button.class);
    target.btn_bill = Utils.findRequiredViewAsType(source, R.id.btn_bill, "field 'btn_bill'", Button.class);
    target.btn_eval = Utils.findRequiredViewAsType(source, R.id.btn_eval, "field 'btn_eval'", Button.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.layout_sku_list = Utils.findRequiredViewAsType(source, R.id.layout_sku_list, "field 'layout_sku_list'", LinearLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may have been bound
    // again by a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so later calls see the cleared state even though the fields are
    // nulled afterwards.
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views once it is
    // unbound.
    target.tv_order_id = null;
    target.tv_order_status = null;
    target.tv_countdown = null;
    target.tv_order_count = null;
    target.tv_order_price = null;
    target.btn_pay = null;
    target.btn_cancel = null;
    target.btn_service = null;
    target.btn_express = null;
    target.btn_bill = null;
    target.btn_eval = null;
    target.btn_confirm = null;
    target.layout_sku_list = null;
    target.tv_more = null;
  }
}
