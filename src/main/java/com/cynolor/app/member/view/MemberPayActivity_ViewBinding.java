/*
 * Connects MemberPayActivity's bound fields to views looked up under a source view, and fails in
 * the constructor if any required view is missing. Taps on tv_pay reach onClickPay through a
 * debouncing listener. unbind clears those fields and the listener, and it may run only once.
 */
package com.cynolor.app.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MemberPayActivity_ViewBinding implements Unbinder {
  private MemberPayActivity target;

  private View tvPayView;

  @UiThread
  public MemberPayActivity_ViewBinding(MemberPayActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberPayActivity_ViewBinding(final MemberPayActivity target, View source) {
    this.target = target;

    target.layout_2 = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.tv_open_title = Utils.findRequiredViewAsType(source, R.id.tv_open_title, "field 'tv_open_title'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.recyclerGift = Utils.findRequiredViewAsType(source, R.id.recyclerView_gift, "field 'recyclerGift'", RecyclerView.class);
    target.recyclerPrivilege = Utils.findRequiredViewAsType(source, R.id.recyclerView_privilege, "field 'recyclerPrivilege'", RecyclerView.class);
    target.tv_price_top = Utils.findRequiredViewAsType(source, R.id.tv_price_top, "field 'tv_price_top'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The view is also kept in tvPayView so that unbind can detach its click listener after the
    // field is cleared.
    View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClickPay'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPayActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_2 = null;
    target.layout_bottom = null;
    target.tv_open_title = null;
    target.tv_original_price = null;
    target.recyclerGift = null;
    target.recyclerPrivilege = null;
    target.tv_price_top = null;
    target.tv_price = null;
    target.tv_pay = null;

    // Detaching the listener drops the click handler's hold on the activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
