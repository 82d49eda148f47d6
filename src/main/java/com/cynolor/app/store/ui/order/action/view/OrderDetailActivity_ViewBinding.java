/*
 * Fills OrderDetailActivity's fields with views found under a root view and routes clicks on
 * btn_action and btn_eval to onBtnActionClick and onOrderEval. unbind() reverses all of this.
 * Those two buttons serve both as fields and as click sources, so each is found once as a plain
 * View, cast to Button for its field, and kept here for listener removal. btn_forbid,
 * btn_openEInvoice and btn_cancel get no listener in this binding. Any missing id or mismatched
 * class makes the constructor throw, and unbind may succeed only once.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind checks it to reject a second call.
   */
  private OrderDetailActivity target;

  /**
   * The btn_action view, held so unbind can detach its click listener.
   */
  private View view2131755193;

  /**
   * The btn_eval view, held so unbind can detach its click listener.
   */
  private View view2131755206;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequired lookup throws when its id is missing under source. The quoted text names
    // the field for that error.
    target.rv_order_detail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rv_order_detail'", RecyclerView.class);
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_action = Utils.findRequiredView(source, R.id.layout_action, "field 'layout_action'");
    target.layout_price = Utils.findRequiredView(source, R.id.layout_price, "field 'layout_price'");
    // The message names both the field and the method, because one missing view breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btn_action' and method 'onBtnActionClick'");
    // castView throws if the found view is not a Button. The uncast view is the one that receives
    // the listener and is stored for unbind.
    target.btn_action = Utils.castView(view, R.id.btn_action, "field 'btn_action'", Button.class);
    view2131755193 = view;
    // The debouncing listener ignores a rapid repeat tap, so onBtnActionClick runs once per burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnActionClick();
      }
    });
    // Bound only as a field, with no click listener attached here.
    target.btn_forbid = Utils.findRequiredViewAsType(source, R.id.btn_forbid, "field 'btn_forbid'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_eval, "field 'btn_eval' and method 'onOrderEval'");
    target.btn_eval = Utils.castView(view, R.id.btn_eval, "field 'btn_eval'", Button.class);
    view2131755206 = view;
    // Debounced the same way, so a double tap calls onOrderEval once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderEval();
      }
    });
    target.btn_openEInvoice = Utils.findRequiredViewAsType(source, R.id.btn_open_eInvoice, "field 'btn_openEInvoice'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.tv_all_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_all_goods_count, "field 'tv_all_goods_count'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.layout_tip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layout_tip'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_tip_remove = Utils.findRequiredViewAsType(source, R.id.tv_tip_remove, "field 'tv_tip_remove'", TextView.class);
    // The layout_* containers are bound as plain View with no class check, unlike the TextViews
    // beside them, which must match their class.
    target.layout_box_price = Utils.findRequiredView(source, R.id.layout_box_price, "field 'layout_box_price'");
    target.tv_box_price = Utils.findRequiredViewAsType(source, R.id.tv_box_price, "field 'tv_box_price'", TextView.class);
    target.layout_markup_price = Utils.findRequiredView(source, R.id.layout_markup_price, "field 'layout_markup_price'");
    target.tv_markup_price = Utils.findRequiredViewAsType(source, R.id.tv_markup_price, "field 'tv_markup_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // target is nulled before any fields, so a repeated unbind throws here without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field keeps the activity from holding views after unbind.
    target.rv_order_detail = null;
    target.layout_bottom = null;
    target.layout_action = null;
    target.layout_price = null;
    target.btn_action = null;
    target.btn_forbid = null;
    target.btn_eval = null;
    target.btn_openEInvoice = null;
    target.btn_cancel = null;
    target.tv_all_goods_count = null;
    target.tv_all_price = null;
    target.layout_tip = null;
    target.tv_tip = null;
    target.tv_tip_remove = null;
    target.layout_box_price = null;
    target.tv_box_price = null;
    target.layout_markup_price = null;
    target.tv_markup_price = null;

    // Detaching both listeners releases the references their anonymous classes hold on the
    // activity. Nulling the stored views leaves this binding holding no views.
    view2131755193.setOnClickListener(null);
    view2131755193 = null;
    view2131755206.setOnClickListener(null);
    view2131755206 = null;
  }
}
