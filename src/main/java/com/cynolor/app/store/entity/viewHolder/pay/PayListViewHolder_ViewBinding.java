/*
 * Connects the four view fields of a PayListViewHolder to views found by id under the source view,
 * and clears them again on unbind. Each lookup is a required one, so a missing view or a view of
 * another type fails during construction instead of leaving a null field.
 */
package com.cynolor.app.store.entity.viewHolder.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PayListViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private PayListViewHolder target;

  @UiThread
  public PayListViewHolder_ViewBinding(PayListViewHolder target, View source) {
    this.target = target;

    target.iv_pay_icon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'iv_pay_icon'", ImageView.class);
    target.tv_pay_main = Utils.findRequiredViewAsType(source, R.id.tv_pay_main, "field 'tv_pay_main'", TextView.class);
    target.tv_pay_remark = Utils.findRequiredViewAsType(source, R.id.tv_pay_remark, "field 'tv_pay_remark'", TextView.class);
    target.cb_pay = Utils.findRequiredViewAsType(source, R.id.cb_pay, "field 'cb_pay'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayListViewHolder target = this.target;
    // A second unbind throws rather than silently clearing fields again. The target is dropped
    // before its fields are nulled, so a later call always sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pay_icon = null;
    target.tv_pay_main = null;
    target.tv_pay_remark = null;
    target.cb_pay = null;
  }
}
