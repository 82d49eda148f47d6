/*
 * Attaches the four TextView fields of an OrderDetailViewHolder to views found inside the given
 * item view, and sets them back to null in unbind. The constructor runs on the UI thread before
 * the holder reads those fields, and unbind can succeed only once.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderDetailViewHolder_ViewBinding implements Unbinder {
    private OrderDetailViewHolder target;

    @UiThread
    public OrderDetailViewHolder_ViewBinding(OrderDetailViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the source view lacks the id or the view is not a TextView, so any
        // fields after a failed lookup stay unset.
        target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_order_id = null;
        target.tv_order_time = null;
        target.tv_remark = null;
        target.tv_copy = null;
    }
}
