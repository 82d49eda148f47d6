/*
 * Connects the detail activity's annotated fields to views in its layout and clears them again.
 * The constructor looks up each id under the given root and assigns it to the matching field. The
 * quoted field names are used in the error raised when a required view is missing or has another
 * type. unbind nulls the same seven fields and the stored target.
 */
package com.cynolor.app.store.ui.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MessageAwardDetailsActivity_ViewBinding implements Unbinder {
  private MessageAwardDetailsActivity target;

  @UiThread
  public MessageAwardDetailsActivity_ViewBinding(MessageAwardDetailsActivity target) {
    // With no root given, the lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAwardDetailsActivity_ViewBinding(MessageAwardDetailsActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'tvTotalCash'", TextView.class);
    target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tvBuyer'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAwardDetailsActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvTotalPrice = null;
    target.tvTotalCash = null;
    target.tvBuyer = null;
    target.tvOrderNo = null;
    target.tvPayTime = null;
    target.rootLayout = null;
  }
}
