/*
 * Binds the single tv_einvoice TextView of an OrderEInvoiceViewHolder from the item view and sets
 * it to null in unbind. The constructor throws if the view is missing or is not a TextView.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderEInvoiceViewHolder_ViewBinding implements Unbinder {
    private OrderEInvoiceViewHolder target;

    @UiThread
    public OrderEInvoiceViewHolder_ViewBinding(OrderEInvoiceViewHolder target, View source) {
        this.target = target;

        target.tv_einvoice = Utils.findRequiredViewAsType(source, R.id.tv_einvoice, "field 'tv_einvoice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderEInvoiceViewHolder target = this.target;
        // A second unbind finds target already null and throws, so the field is cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_einvoice = null;
    }
}
