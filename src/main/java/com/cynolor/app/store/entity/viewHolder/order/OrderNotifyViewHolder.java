/*
 * Shows one notice line on the order page by copying the bean's notify text into its TextView.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderNotify;

public class OrderNotifyViewHolder extends BaseShopViewHolder<OrderNotify> {

    @BindView(R.id.tv_notify)
    public TextView tv_notify;

    public OrderNotifyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, OrderNotify orderNotify, int position) {
        // Skips binding when the view was not found, leaving any text from a previous bind.
        if (tv_notify != null) {
            tv_notify.setText(orderNotify.notify);
        }
    }
}
