/*
 * Fills a PayDialog.ViewHolder with the views the pay popup needs. The constructor finds the pay
 * list, close icon, question icon and pay button in the source view and stores them in the holder.
 * unbind sets those fields back to null.
 */
package com.cynolor.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PayDialog$ViewHolder_ViewBinding implements Unbinder {
  private PayDialog.ViewHolder target;

  @UiThread
  public PayDialog$ViewHolder_ViewBinding(PayDialog.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so if the layout lacks one of these ids, binding fails here instead
    // of leaving a field null.
    target.rv_pay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rv_pay'", RecyclerView.class);
    target.iv_close = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_question = Utils.findRequiredView(source, R.id.iv_question, "field 'iv_question'");
    target.btn_dialog_pay = Utils.findRequiredViewAsType(source, R.id.btn_dialog_pay, "field 'btn_dialog_pay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog.ViewHolder target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_pay = null;
    target.iv_close = null;
    target.iv_question = null;
    target.btn_dialog_pay = null;
  }
}
