/*
 * Binds views of a delivery page activity's layout into its fields and wires four clickable views
 * to its methods, then clears all of that again on unbind. Lookups go through Butter Knife's
 * required-view helpers, which throw when an id is missing from the layout or the view has the
 * wrong type. The four clickable views are held here so unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class DeliveryPageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private DeliveryPageActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the same holds for the three view
   * fields below.
   */
  private View btnActionView;

  private View btnEvalView;

  private View tvLookView;

  private View tvCloseTipView;

  @UiThread
  public DeliveryPageActivity_ViewBinding(DeliveryPageActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryPageActivity_ViewBinding(final DeliveryPageActivity target, View source) {
    this.target = target;

    target.rv_order_detail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rv_order_detail'", RecyclerView.class);
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_action = Utils.findRequiredView(source, R.id.layout_action, "field 'layout_action'");
    target.layout_price = Utils.findRequiredView(source, R.id.layout_price, "field 'layout_price'");
    View view;
    // The view is looked up once and used twice: cast into the button field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btn_action' and method 'onBtnActionClick'");
    target.btn_action = Utils.castView(view, R.id.btn_action, "field 'btn_action'", Button.class);
    btnActionView = view;
    // Butter Knife's debouncing listener ignores a tap that arrives before the main thread has
    // handled the previous one, so a fast double tap calls onBtnActionClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnActionClick();
      }
    });
    target.btn_forbid = Utils.findRequiredViewAsType(source, R.id.btn_forbid, "field 'btn_forbid'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_eval, "field 'btn_eval' and method 'onOrderEval'");
    target.btn_eval = Utils.castView(view, R.id.btn_eval, "field 'btn_eval'", Button.class);
    btnEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderEval();
      }
    });
    target.btn_openEInvoice = Utils.findRequiredViewAsType(source, R.id.btn_open_eInvoice, "field 'btn_openEInvoice'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.tv_all_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_all_goods_count, "field 'tv_all_goods_count'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.layout_look = Utils.findRequiredView(source, R.id.layout_look, "field 'layout_look'");
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    // tv_look and tv_close_tip are bound to methods only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'lookGuide'");
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_tip, "method 'CloseTip'");
    tvCloseTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CloseTip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above instead of touching released
    // views.
    this.target = null;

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
    target.layout_look = null;
    target.tv_pay_tip = null;
    target.tv_address = null;
    target.layout_title = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnEvalView.setOnClickListener(null);
    btnEvalView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvCloseTipView.setOnClickListener(null);
    tvCloseTipView = null;
  }
}
