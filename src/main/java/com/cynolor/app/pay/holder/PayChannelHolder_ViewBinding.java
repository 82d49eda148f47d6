/*
 * Binds PayChannelHolder's four view fields from a row view and clears them again. The constructor
 * fills the fields from the source view, and unbind must follow at most once.
 */
package com.cynolor.app.pay.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PayChannelHolder_ViewBinding implements Unbinder {
    private PayChannelHolder target;

    @UiThread
    public PayChannelHolder_ViewBinding(PayChannelHolder target, View source) {
        this.target = target;

        target.iv_pay_icon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'iv_pay_icon'", ImageView.class);
        target.tv_pay_main = Utils.findRequiredViewAsType(source, R.id.tv_pay_main, "field 'tv_pay_main'", TextView.class);
        target.tv_pay_remark = Utils.findRequiredViewAsType(source, R.id.tv_pay_remark, "field 'tv_pay_remark'", TextView.class);
        target.cb_pay = Utils.findRequiredViewAsType(source, R.id.cb_pay, "field 'cb_pay'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayChannelHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pay_icon = null;
        target.tv_pay_main = null;
        target.tv_pay_remark = null;
        target.cb_pay = null;
    }
}
