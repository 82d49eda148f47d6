/*
 * Binds five view fields of DeliveryGoodsActivity by resource id and wires the freight calculator
 * and confirm views to goFreightCalculator and goConfirm through debouncing click listeners. The
 * constructor fails when a required view is missing or of the wrong type. unbind nulls the fields,
 * removes both listeners and throws if it is called a second time.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class DeliveryGoodsActivity_ViewBinding implements Unbinder {
  private DeliveryGoodsActivity target;
  private View layoutFreightCalculatorView;
  private View tvConfirmView;

  @UiThread
  public DeliveryGoodsActivity_ViewBinding(DeliveryGoodsActivity target) {
    // Uses the activity window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryGoodsActivity_ViewBinding(DeliveryGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recBoxCombo = Utils.findRequiredViewAsType(source, R.id.rec_box_combo, "field 'recBoxCombo'", RecyclerView.class);
    target.rootMarkup = Utils.findRequiredViewAsType(source, R.id.root_markup, "field 'rootMarkup'", ConstraintLayout.class);
    target.recyclerviewMarkup = Utils.findRequiredViewAsType(source, R.id.recyclerview_markup, "field 'recyclerviewMarkup'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    // Neither click view has a field on the target; each reference is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.layout_freight_calculator, "method 'goFreightCalculator'");
    layoutFreightCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFreightCalculator();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'goConfirm'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryGoodsActivity target = this.target;
    // this.target is cleared just below, so any repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recBoxCombo = null;
    target.rootMarkup = null;
    target.recyclerviewMarkup = null;
    target.loadingView = null;

    // Clearing the listeners releases the anonymous listeners that still reference the activity.
    layoutFreightCalculatorView.setOnClickListener(null);
    layoutFreightCalculatorView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
