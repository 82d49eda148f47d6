/*
 * Renders the order amount block as one inflated row per price entry inside layout_order_price.
 * bindHolder clears the container and reads either a single OrderPriceItem or the list held by an
 * OrderPrice. For each item it sets the row's label resource and formatted price. boxOrderType and
 * orderDetailType are fixed at construction, and they change how the express-fee row is shown and
 * whether the rows after it are added.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderPrice;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderPriceItem;

import java.util.Collections;
import java.util.List;

/**
 * 订单金额
 */

public class OrderDeliveryPriceViewHolder extends BaseShopViewHolder<Object> {

    @BindView(R2.id.layout_order_price)
    public LinearLayout layout_order_price;

    private int boxOrderType;
    private int orderDetailType;

    public OrderDeliveryPriceViewHolder(View view, int boxOrderType, int orderDetailType) {
        super(view);
        this.boxOrderType = boxOrderType;
        this.orderDetailType = orderDetailType;
    }

    @Override
    public void bindHolder(Context context, Object orderPrice, int i, List<LayoutWrapper> allGoodsTmp) {
        bindHolder(context, orderPrice, i);
    }

    @Override
    public void bindHolder(Context context, Object orderPrice, int i) {
        if (layout_order_price == null) {
            return;
        }
        if (layout_order_price != null) {
            // Clearing first is needed because a recycled holder would otherwise keep the rows of
            // the order it showed before and append new ones after them.
            layout_order_price.removeAllViews();
        }
        TextView tv_main = null;
        TextView tv_second = null;
        // The order builders put one OrderPriceItem in each price row.
        List<OrderPriceItem> items = orderPrice instanceof OrderPriceItem ? Collections.singletonList((OrderPriceItem) orderPrice) : ((OrderPrice) orderPrice).list;
        for (OrderPriceItem item : items) {
            // With a null root, the layout attributes on the row's root view are not applied.
            // addView below then gives the row the container's default layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_price_item, null);
            if (view != null) {
                tv_main = (TextView) view.findViewById(R.id.tv_main);
                tv_second = (TextView) view.findViewById(R.id.tv_second);
                tv_main.setTextColor(context.getResources().getColor(R.color.color_text_search));
                tv_second.setTextColor(context.getResources().getColor(R.color.black));
            }
            if (tv_main != null) {
                tv_main.setText(item.type);
            }
            if (tv_second != null) {
                tv_second.setText(StringUtil.formatPrice(item.price));
            }
            // Only the row labelled goods_price_delivery keeps the compound drawables from the row
            // layout. Every other row has them removed.
            if (item.type != R.string.goods_price_delivery) {
                tv_main.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            layout_order_price.addView(view);
            // Box order type 1 shows a fare description instead of the express fee
            if (boxOrderType == 1 && item.type == R.string.express_fee_delivery) {
                tv_second.setText(context.getString(R.string.str_fare_des));
                // When orderDetailType is 34, the method returns right after the express-fee row,
                // so any items that follow it are not added.
                if (orderDetailType == 34) {
                    return;
                }
            }
        }
    }
}
