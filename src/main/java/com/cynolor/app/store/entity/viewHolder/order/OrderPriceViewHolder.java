/*
 * Renders one line of the order price breakdown: a label plus an amount. The bean's type field is
 * a string resource ID that both labels the row and selects how the amount is shown. Discount
 * types get a leading minus sign, and a zero shipping fee is shown as the free-shipping text.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderPriceItem;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class OrderPriceViewHolder extends BaseShopViewHolder<OrderPriceItem> {
    @BindView(com.cynolor.app.R.id.tv_main)
    public TextView tv_main;
    @BindView(com.cynolor.app.R.id.tv_second)
    public TextView tv_second;

    public OrderPriceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, OrderPriceItem orderPriceItem, int position) {
        // A padding of 0 in the bean means default: for example paddingTop 0 becomes dp2px(5),
        // while paddingTop 12 is used as 12 pixels. Left and right padding keep the layout's
        // values.
        itemView.setPadding(itemView.getPaddingLeft(), orderPriceItem.paddingTop != 0 ? orderPriceItem.paddingTop : DensityUtil.dp2px(5), itemView.getPaddingRight(), orderPriceItem.paddingBottom != 0 ? orderPriceItem.paddingBottom : DensityUtil.dp2px(5));
        if (tv_main != null) {
            tv_main.setText(orderPriceItem.type);
        }
        if (tv_second != null) {
            String priceStr = StringUtil.formatPrice(orderPriceItem.price);
            // The five discount resource IDs are the only types shown as deductions; a new
            // discount type must be added here to get the "- " prefix.
            if (orderPriceItem.type == R.string.discount_activity
                    || orderPriceItem.type == R.string.discount_coupon
                    || orderPriceItem.type == R.string.discount_vip
                    || orderPriceItem.type == R.string.discount_hongbao
                    || orderPriceItem.type == R.string.discount_promotion) {
                priceStr = "- " + priceStr;
            }
            tv_second.setText(priceStr);
        }
        // Checked after the formatted price is set, so for a zero shipping fee the free-shipping
        // text replaces the amount.
        if (R.string.express_fee == orderPriceItem.type && orderPriceItem.price == 0) {
            tv_second.setText(R.string.express_free);
        }

    }
}
