/*
 * Binds the six view fields of BHSIncomeSettlementDetailsActivity to views found by id under a
 * source view, and clears them on unbind. The one-argument constructor uses the activity window's
 * decor view as the source. Each lookup is required, so a layout without one of these ids fails at
 * binding time instead of leaving a null field.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BHSIncomeSettlementDetailsActivity_ViewBinding implements Unbinder {
  private BHSIncomeSettlementDetailsActivity target;

  @UiThread
  public BHSIncomeSettlementDetailsActivity_ViewBinding(BHSIncomeSettlementDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSIncomeSettlementDetailsActivity_ViewBinding(BHSIncomeSettlementDetailsActivity target, View source) {
    this.target = target;

    target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartTabLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSIncomeSettlementDetailsActivity target = this.target;
    // unbind works once. A second call finds target null and throws IllegalStateException. Nulling
    // target before the fields makes any further call fail the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartlayout = null;
    target.tvTime = null;
    target.tvTotalFee = null;
    target.layoutTime = null;
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
