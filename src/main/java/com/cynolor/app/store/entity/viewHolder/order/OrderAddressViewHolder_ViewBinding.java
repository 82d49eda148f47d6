/*
 * Connects OrderAddressViewHolder's view fields to the views of a row layout and later releases
 * them. The constructor looks up each id in the source view and assigns the result to the holder.
 * unbind sets the same fields back to null. Construction runs on the UI thread before the holder
 * binds any data, and unbind may succeed only once per instance.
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

public class OrderAddressViewHolder_ViewBinding implements Unbinder {
  private OrderAddressViewHolder target;

  @UiThread
  public OrderAddressViewHolder_ViewBinding(OrderAddressViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout missing one of these views fails here rather than during bindHolder.
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.iv_address_arrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'iv_address_arrow'", ImageView.class);
    target.layout_no_address = Utils.findRequiredView(source, R.id.layout_no_address, "field 'layout_no_address'");
    target.iv_line = Utils.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAddressViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address_name = null;
    target.tv_address_phone = null;
    target.tv_address_detail = null;
    target.iv_address_arrow = null;
    target.layout_no_address = null;
    target.iv_line = null;
  }
}
