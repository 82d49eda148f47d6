/*
 * Shows an invoice choice string and turns it into a focused, tappable entry that calls
 * onEInvoice, unless the string equals the einvoice_unsupport text.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;

public class OrderEInvoiceViewHolder extends BaseShopViewHolder<String> {

    @BindView(2131495137)
    public TextView tv_einvoice;

    public OrderEInvoiceViewHolder(View itemView, IOnOrderSetter onOrderSetter) {
        super(itemView, onOrderSetter);
    }

    @Override
    public void bindHolder(Context context, String bean, int position) {
        tv_einvoice.setText(bean);
        if (!bean.equals(context.getString(R.string.einvoice_unsupport))) {
            tv_einvoice.requestFocus();
            tv_einvoice.setOnClickListener(view -> iOnOrderSetter.onEInvoice());
        } else {
            // Removing the listener and focus matters for recycled holders, because an earlier
            // bind with a supported value would otherwise leave the row tappable.
            tv_einvoice.setOnClickListener(null);
            tv_einvoice.clearFocus();
        }
    }
}
