/*
 * Binds the money-and-goods row of SelectRefundTypeActivity and its divider from a root view. Both
 * are required, so a layout missing either id fails at bind time. unbind clears the two fields and
 * throws if the bindings were already cleared.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SelectRefundTypeActivity_ViewBinding implements Unbinder {
  private SelectRefundTypeActivity target;

  @UiThread
  public SelectRefundTypeActivity_ViewBinding(SelectRefundTypeActivity target) {
    // Uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRefundTypeActivity_ViewBinding(SelectRefundTypeActivity target, View source) {
    this.target = target;

    target.mRlMoneyGoods = Utils.findRequiredViewAsType(source, R.id.rl_money_goods, "field 'mRlMoneyGoods'", RelativeLayout.class);
    target.mLineMoneyGoods = Utils.findRequiredView(source, R.id.line_money_goods, "field 'mLineMoneyGoods'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRefundTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlMoneyGoods = null;
    target.mLineMoneyGoods = null;
  }
}
