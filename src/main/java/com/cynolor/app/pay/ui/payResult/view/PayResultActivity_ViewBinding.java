/*
 * Binds PayResultActivity's annotated fields to the views in a layout and wires the two buttons to
 * goHome and goOrder. unbind reverses both steps. The one-argument constructor uses the activity
 * window's decor view as the lookup root. Each required lookup throws if the id is missing or the
 * view has the wrong type, so the layout must contain every bound id. The two button views are
 * kept so unbind can remove their listeners.
 */
package com.cynolor.app.pay.ui.payResult.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null to mark the bindings as cleared.
   */
  private PayResultActivity target;

  private View btnHomeView;
  private View btnLookOrderView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Searches the whole window, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the click method, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'goHome'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", TextView.class);
    btnHomeView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so goHome does
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    // Bound as a plain View, so no type cast is checked.
    target.layout_pay_detail = Utils.findRequiredView(source, R.id.layout_pay_detail, "field 'layout_pay_detail'");
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_pay_data = Utils.findRequiredViewAsType(source, R.id.tv_pay_data, "field 'tv_pay_data'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_look_order, "field 'btn_look_order' and method 'goOrder'");
    target.btn_look_order = Utils.castView(view, R.id.btn_look_order, "field 'btn_look_order'", TextView.class);
    btnLookOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder();
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
    target.mAdsList = Utils.findRequiredViewAsType(source, R.id.ads_list, "field 'mAdsList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    target.nesView = Utils.findRequiredViewAsType(source, R.id.nes_view, "field 'nesView'", NestedScrollView.class);
    target.layoutRecTitle = Utils.findRequiredViewAsType(source, R.id.layout_rec_title, "field 'layoutRecTitle'", LinearLayout.class);
    target.recyclerView_rec = Utils.findRequiredViewAsType(source, R.id.recyclerView_rec, "field 'recyclerView_rec'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation_view'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHome = null;
    target.layout_pay_detail = null;
    target.tv_order_no = null;
    target.tv_pay_data = null;
    target.tv_pay_way = null;
    target.btn_look_order = null;
    target.tv_tip = null;
    target.tv_pay_tip = null;
    target.mAdsList = null;
    target.refreshLayout = null;
    target.nesView = null;
    target.layoutRecTitle = null;
    target.recyclerView_rec = null;
    target.layoutTitle = null;
    target.animation_view = null;

    // Removes the click listeners so the buttons no longer call into the activity after unbinding.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnLookOrderView.setOnClickListener(null);
    btnLookOrderView = null;
  }
}
