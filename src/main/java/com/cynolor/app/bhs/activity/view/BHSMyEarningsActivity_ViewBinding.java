/*
 * Binds thirteen view fields of BHSMyEarningsActivity to views found by id, and routes clicks on
 * tv_bx_withdraw and tv_withdraw to its onViewClicked. The two clickable views are also kept in
 * this object, so unbind can detach their listeners after it nulls the activity's fields. Every
 * lookup is required, so a missing id fails during binding, including tv_bx and layout_bx, which
 * initData may later hide.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BHSMyEarningsActivity_ViewBinding implements Unbinder {
  private BHSMyEarningsActivity target;

  /**
   * Raw view for tv_bx_withdraw, kept so unbind can remove its listener after target.tvBxWithdraw
   * has been set to null.
   */
  private View tvBxWithdrawView;

  /**
   * Same role as tvBxWithdrawView, for the tv_withdraw button.
   */
  private View tvWithdrawView;

  @UiThread
  public BHSMyEarningsActivity_ViewBinding(BHSMyEarningsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSMyEarningsActivity_ViewBinding(final BHSMyEarningsActivity target, View source) {
    this.target = target;

    target.tvAccumulatedEarnings = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_earnings, "field 'tvAccumulatedEarnings'", TextView.class);
    View view;
    // Looked up as a plain View so the same reference can take the click listener and be saved.
    // castView then checks that it is a TextView. The description names both the field and the
    // method so a failure message identifies the binding.
    view = Utils.findRequiredView(source, R.id.tv_bx_withdraw, "field 'tvBxWithdraw' and method 'onViewClicked'");
    target.tvBxWithdraw = Utils.castView(view, R.id.tv_bx_withdraw, "field 'tvBxWithdraw'", TextView.class);
    tvBxWithdrawView = view;
    // The clicked view is passed on unchanged, and onViewClicked picks its branch from the view's
    // id. ButterKnife's debouncing listener ignores a repeat click that arrives before the
    // previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeekEarnings = Utils.findRequiredViewAsType(source, R.id.tv_week_earnings, "field 'tvWeekEarnings'", TextView.class);
    target.tvMonthEarnings = Utils.findRequiredViewAsType(source, R.id.tv_month_earnings, "field 'tvMonthEarnings'", TextView.class);
    target.tvLastMonthEarnings = Utils.findRequiredViewAsType(source, R.id.tv_last_month_earnings, "field 'tvLastMonthEarnings'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tv_earnings_get = Utils.findRequiredViewAsType(source, R.id.tv_earnings_get, "field 'tv_earnings_get'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvValidFee = Utils.findRequiredViewAsType(source, R.id.tv_valid_fee, "field 'tvValidFee'", TextView.class);
    target.tvTakeFee = Utils.findRequiredViewAsType(source, R.id.tv_take_fee, "field 'tvTakeFee'", TextView.class);
    target.tvNotSettleFee = Utils.findRequiredViewAsType(source, R.id.tv_not_settle_fee, "field 'tvNotSettleFee'", TextView.class);
    // These two are bound even when initData later hides them; hiding a view keeps it in the
    // layout, so the lookup still succeeds.
    target.tvBx = Utils.findRequiredViewAsType(source, R.id.tv_bx, "field 'tvBx'", TextView.class);
    target.layoutBx = Utils.findRequiredViewAsType(source, R.id.layout_bx, "field 'layoutBx'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSMyEarningsActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccumulatedEarnings = null;
    target.tvBxWithdraw = null;
    target.tvWeekEarnings = null;
    target.tvMonthEarnings = null;
    target.tvLastMonthEarnings = null;
    target.tvTotalFee = null;
    target.tv_earnings_get = null;
    target.tvWithdraw = null;
    target.tvValidFee = null;
    target.tvTakeFee = null;
    target.tvNotSettleFee = null;
    target.tvBx = null;
    target.layoutBx = null;

    // The saved views are used here because the activity's matching fields were just set to null.
    // Removing the listeners drops their references to the activity.
    tvBxWithdrawView.setOnClickListener(null);
    tvBxWithdrawView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
