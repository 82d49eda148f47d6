/*
 * Connects and disconnects the notice TextView of an OrderNotifyViewHolder with its item layout
 * through ButterKnife lookups.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderNotifyViewHolder_ViewBinding implements Unbinder {
  private OrderNotifyViewHolder target;

  @UiThread
  public OrderNotifyViewHolder_ViewBinding(OrderNotifyViewHolder target, View source) {
    this.target = target;

    // Required lookup, so a layout lacking tv_notify or holding a different view class stops the
    // binding with an error naming the field.
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderNotifyViewHolder target = this.target;
    // After the first unbind() target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notify = null;
  }
}
