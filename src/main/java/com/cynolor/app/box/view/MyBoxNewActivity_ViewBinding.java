/*
 * Connects MyBoxNewActivity to its layout. It fills the activity's ten view fields from a root
 * view and routes clicks on thirteen views to the activity's single onClick method. Each clickable
 * view is also kept in a field of its own so that unbind can detach its listener later. Creating
 * the binding requires the layout to already contain every listed id. Calling unbind reverses both
 * steps, and a second call is rejected.
 */
package com.cynolor.app.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class MyBoxNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value marks the bindings as
   * already released.
   */
  private MyBoxNewActivity target;

  /**
   * Holds the integral-detail view; this and the next twelve view fields exist only so unbind can
   * clear each click listener.
   */
  private View view258a;

  private View view258b;

  private View view258d;

  private View view258e;

  private View view258f;

  private View view25b7;

  private View view25c5;

  private View view25bb;

  private View view25bc;

  private View view25b9;

  private View view25ba;

  private View view25c4;

  private View view25c2;

  @UiThread
  public MyBoxNewActivity_ViewBinding(MyBoxNewActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBoxNewActivity_ViewBinding(final MyBoxNewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn before being stored in its own field.
    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'mTvTotalIncome'", TextView.class);
    target.mTvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_estimate_income, "field 'mTvTodayIncome'", TextView.class);
    target.mTvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_estimate_income, "field 'mTvMonthIncome'", TextView.class);
    target.mTvUnpay = Utils.findRequiredViewAsType(source, R.id.tv_unpay_count, "field 'mTvUnpay'", TextView.class);
    target.mTvUnsend = Utils.findRequiredViewAsType(source, R.id.tv_unsend_count, "field 'mTvUnsend'", TextView.class);
    target.mTvUnget = Utils.findRequiredViewAsType(source, R.id.tv_unget_count, "field 'mTvUnget'", TextView.class);
    target.mTvUneval = Utils.findRequiredViewAsType(source, R.id.tv_uneval_count, "field 'mTvUneval'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", PageSmartRefreshLayout2.class);
    target.tv_my_box_tag = Utils.findRequiredViewAsType(source, R.id.tv_my_box_tag, "field 'tv_my_box_tag'", TextView.class);
    // The quoted text names the onClick method in the error raised when this view is missing.
    view = Utils.findRequiredView(source, R.id.tv_integral_detail, "method 'onClick'");
    view258a = view;
    // The debouncing listener drops a click that comes before it has re-enabled itself after the
    // previous one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards to the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_donate, "method 'onClick'");
    view258b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_total_income, "method 'onClick'");
    view258d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_today_estimate_income, "method 'onClick'");
    view258e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_month_estimate_income, "method 'onClick'");
    view258f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_integral, "method 'onClick'");
    view25b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_more, "method 'onClick'");
    view25c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unpay, "method 'onClick'");
    view25bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unsend, "method 'onClick'");
    view25bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unget, "method 'onClick'");
    view25b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_uneval, "method 'onClick'");
    view25ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_friends, "method 'onClick'");
    view25c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable view, which is the bind-superiors entry, is wired the same way as the
    // others.
    view = Utils.findRequiredView(source, R.id.tv_bind_superiors, "method 'onClick'");
    view25c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBoxNewActivity target = this.target;
    // Guards against a second unbind, since the stored views are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that the activity reference is dropped even if a later
    // step fails.
    this.target = null;

    // Drops the activity's view references so it no longer holds the old layout.
    target.mTvIntegral = null;
    target.mTvTotalIncome = null;
    target.mTvTodayIncome = null;
    target.mTvMonthIncome = null;
    target.mTvUnpay = null;
    target.mTvUnsend = null;
    target.mTvUnget = null;
    target.mTvUneval = null;
    target.mRefreshLayout = null;
    target.tv_my_box_tag = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // alive.
    view258a.setOnClickListener(null);
    view258a = null;
    view258b.setOnClickListener(null);
    view258b = null;
    view258d.setOnClickListener(null);
    view258d = null;
    view258e.setOnClickListener(null);
    view258e = null;
    view258f.setOnClickListener(null);
    view258f = null;
    view25b7.setOnClickListener(null);
    view25b7 = null;
    view25c5.setOnClickListener(null);
    view25c5 = null;
    view25bb.setOnClickListener(null);
    view25bb = null;
    view25bc.setOnClickListener(null);
    view25bc = null;
    view25b9.setOnClickListener(null);
    view25b9 = null;
    view25ba.setOnClickListener(null);
    view25ba = null;
    view25c4.setOnClickListener(null);
    view25c4 = null;
    view25c2.setOnClickListener(null);
    view25c2 = null;
  }
}
