/*
 * Shows the account balance option at checkout: the available balance is formatted as a price by
 * StringUtil.format2BigDecimalPrice, and the checkbox image follows the item's isSelect flag.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderBalanceItem;

public class OrderBalanceViewHolder extends BaseShopViewHolder<OrderBalanceItem> {
    @BindView(R.id.tv_yue_price)
    TextView tv_yue_price;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    public OrderBalanceViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindHolder(Context mContext, OrderBalanceItem item, int position) {
        tv_yue_price.setText(StringUtil.format2BigDecimalPrice(item.available_balance));
        // Both branches set an image, so a reused holder never keeps the selected state of a
        // previous row.
        iv_select.setImageResource(item.isSelect ? R.mipmap.btn_checkbox_selected_v5_3 : R.mipmap.btn_checkbox_v5_3);
    }
}
