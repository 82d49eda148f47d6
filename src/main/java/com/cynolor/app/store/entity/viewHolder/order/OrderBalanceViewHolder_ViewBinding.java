/*
 * Attaches OrderBalanceViewHolder's price text and select icon from the row view by id and
 * detaches them on unbind. Both classes sit in one package, which lets the constructor write the
 * holder's package-private fields.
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

public class OrderBalanceViewHolder_ViewBinding implements Unbinder {
  private OrderBalanceViewHolder target;

  @UiThread
  public OrderBalanceViewHolder_ViewBinding(OrderBalanceViewHolder target, View source) {
    this.target = target;

    target.tv_yue_price = Utils.findRequiredViewAsType(source, R.id.tv_yue_price, "field 'tv_yue_price'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBalanceViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yue_price = null;
    target.iv_select = null;
  }
}
