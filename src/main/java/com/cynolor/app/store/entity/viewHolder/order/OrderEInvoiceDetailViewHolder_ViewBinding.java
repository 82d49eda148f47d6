/*
 * Wires the six view fields of an OrderEInvoiceDetailViewHolder to views inside the given item
 * view, and clears them in unbind so the holder stops referencing those views. Five are cast to
 * TextView; layout_einvoice_id is kept as a plain View, because the holder only changes its
 * visibility.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderEInvoiceDetailViewHolder_ViewBinding implements Unbinder {
    private OrderEInvoiceDetailViewHolder target;

    @UiThread
    public OrderEInvoiceDetailViewHolder_ViewBinding(OrderEInvoiceDetailViewHolder target, View source) {
        this.target = target;

        // Lookups run in order and each throws if its id is missing or has the wrong type, so one
        // bad id stops the constructor and leaves the remaining fields unset.
        target.tv_einvoice_type = Utils.findRequiredViewAsType(source, R.id.tv_einvoice_type, "field 'tv_einvoice_type'", TextView.class);
        target.tv_go_einvoice = Utils.findRequiredViewAsType(source, R.id.tv_go_einvoice, "field 'tv_go_einvoice'", TextView.class);
        target.tv_einvoice_head = Utils.findRequiredViewAsType(source, R.id.tv_einvoice_head, "field 'tv_einvoice_head'", TextView.class);
        target.tv_einvoice_content = Utils.findRequiredViewAsType(source, R.id.tv_einvoice_content, "field 'tv_einvoice_content'", TextView.class);
        target.tv_einvoice_id = Utils.findRequiredViewAsType(source, R.id.tv_einvoice_id, "field 'tv_einvoice_id'", TextView.class);
        target.layout_einvoice_id = Utils.findRequiredView(source, R.id.layout_einvoice_id, "field 'layout_einvoice_id'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderEInvoiceDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind hits the check above
        // and throws instead of clearing again.
        this.target = null;

        target.tv_einvoice_type = null;
        target.tv_go_einvoice = null;
        target.tv_einvoice_head = null;
        target.tv_einvoice_content = null;
        target.tv_einvoice_id = null;
        target.layout_einvoice_id = null;
    }
}
