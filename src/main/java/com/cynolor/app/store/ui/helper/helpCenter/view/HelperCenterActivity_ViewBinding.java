/*
 * Connects a HelperCenterActivity's views to its fields and click methods, and undoes both in
 * unbind. The constructor looks up each view by id under the source view, casts it to the field's
 * type and stores it in the target. For each view that has a click method, it also keeps the view
 * in a private field and attaches a DebouncingOnClickListener that calls that method on the
 * target. unbind may be called only once after construction: it nulls the target's fields and
 * detaches every listener it attached, and a second call throws IllegalStateException.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class HelperCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared, and
   * unbind checks for that.
   */
  private HelperCenterActivity target;

  /**
   * These seven view fields keep each clicked view so unbind can remove its listener; views bound
   * only to a field are not kept here.
   */
  private View view2131493063;

  private View view2131496747;

  private View view2131496748;

  private View view2131498145;

  private View view2131498147;

  private View view2131495612;

  private View view2131495664;

  /**
   * Searches the activity's whole window by using its decor view as the root for every id lookup.
   */
  @UiThread
  public HelperCenterActivity_ViewBinding(HelperCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperCenterActivity_ViewBinding(final HelperCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and it
    // puts the quoted description into that error.
    target.tv_cash_all = Utils.findRequiredViewAsType(source, R.id.tv_cash_all, "field 'tv_cash_all'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    target.tv_week_cash = Utils.findRequiredViewAsType(source, R.id.tv_week_cash, "field 'tv_week_cash'", TextView.class);
    // Looks up the view once because it serves both the field and the monthCashClick handler,
    // which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_month_cash, "field 'tv_month_cash' and method 'monthCashClick'");
    target.tv_month_cash = Utils.castView(view, R.id.tv_month_cash, "field 'tv_month_cash'", TextView.class);
    view2131493063 = view;
    // The debouncing listener drops quick repeat clicks, so one tap runs monthCashClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthCashClick(p0);
      }
    });
    target.tv_lashmonth_cash = Utils.findRequiredViewAsType(source, R.id.tv_lashmonth_cash, "field 'tv_lashmonth_cash'", TextView.class);
    target.tv_cash_today_pay_count = Utils.findRequiredViewAsType(source, R.id.tv_cash_today_pay_count, "field 'tv_cash_today_pay_count'", TextView.class);
    // This field is bound to the id tv_cash_today_cash, which does not follow the field's name, so
    // renaming either one means updating this line.
    target.tv_cash_today_pay_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash_today_cash, "field 'tv_cash_today_pay_cash'", TextView.class);
    target.tv_cash_yest_pay_count = Utils.findRequiredViewAsType(source, R.id.tv_cash_yest_pay_count, "field 'tv_cash_yest_pay_count'", TextView.class);
    target.tv_cash_yest_pay_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash_yest_pay_cash, "field 'tv_cash_yest_pay_cash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_tab_withdraw, "field 'tv_cash_tab_withdraw' and method 'gotoCashWithdraw'");
    target.tv_cash_tab_withdraw = Utils.castView(view, R.id.tv_cash_tab_withdraw, "field 'tv_cash_tab_withdraw'", TextView.class);
    view2131496747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCashWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_tab_undraw, "field 'tv_cash_tab_undraw' and method 'gotoCashUnDraw'");
    target.tv_cash_tab_undraw = Utils.castView(view, R.id.tv_cash_tab_undraw, "field 'tv_cash_tab_undraw'", TextView.class);
    view2131496748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCashUnDraw();
      }
    });
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", ScrollView.class);
    // The two tab title views have click methods but no field, so the view is kept only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_cash_tab_withdraw_title, "method 'onTagWithDraw'");
    view2131498145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagWithDraw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_tab_undraw_title, "method 'onTagUnDraw'");
    view2131498147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagUnDraw(p0);
      }
    });
    // cashHistory and goDetial take no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.layout_cash_history, "method 'cashHistory'");
    view2131495612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cash_detail, "method 'goDetial'");
    view2131495664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a second call fails the
    // null check.
    HelperCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding its views after unbind.
    target.tv_cash_all = null;
    target.refreshLayout = null;
    target.tv_week_cash = null;
    target.tv_month_cash = null;
    target.tv_lashmonth_cash = null;
    target.tv_cash_today_pay_count = null;
    target.tv_cash_today_pay_cash = null;
    target.tv_cash_yest_pay_count = null;
    target.tv_cash_yest_pay_cash = null;
    target.tv_cash_tab_withdraw = null;
    target.tv_cash_tab_undraw = null;
    target.layout_content = null;

    // Each kept view loses its listener and is then released, so no listener still refers to the
    // activity.
    view2131493063.setOnClickListener(null);
    view2131493063 = null;
    view2131496747.setOnClickListener(null);
    view2131496747 = null;
    view2131496748.setOnClickListener(null);
    view2131496748 = null;
    view2131498145.setOnClickListener(null);
    view2131498145 = null;
    view2131498147.setOnClickListener(null);
    view2131498147 = null;
    view2131495612.setOnClickListener(null);
    view2131495612 = null;
    view2131495664.setOnClickListener(null);
    view2131495664 = null;
  }
}
