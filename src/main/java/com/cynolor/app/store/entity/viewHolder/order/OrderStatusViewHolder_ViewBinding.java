/*
 * Wires the four status views of an OrderStatusViewHolder from its root view and clears them on
 * unbind, which throws if called a second time.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderStatusViewHolder_ViewBinding implements Unbinder {
    private OrderStatusViewHolder target;

    @UiThread
    public OrderStatusViewHolder_ViewBinding(OrderStatusViewHolder target, View source) {
        this.target = target;

        // Each lookup finds a view by id, casts it to the given type and throws naming the field
        // if it is absent, so a layout missing any of the four fails here rather than at bind
        // time.
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
        target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderStatusViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so a repeated unbind hits the check above.
        this.target = null;

        target.tv_status = null;
        target.iv_status = null;
        target.tv_sub = null;
        target.tv_pay_tip = null;
    }
}
