/*
 * Renders the red-packet row of an order: a single text that either reads as a count of usable
 * packets, a placeholder meaning none, or any other coupon text. The text picks the style, and the
 * arrow is hidden only for the placeholder.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderCoupon;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class OrderHongbaoViewHolder extends BaseShopViewHolder<OrderCoupon> {

    @BindView(com.cynolor.app.R.id.tv_coupon)
    public TextView tv_coupon;
    @BindView(com.cynolor.app.R.id.iv_arrow)
    public View iv_arrow;

    public OrderHongbaoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, OrderCoupon orderCoupon, int position) {
        // Visibility and padding are reset first because recycled holders keep the state of their
        // last bind; without this a row once shown as the placeholder would keep its arrow hidden.
        iv_arrow.setVisibility(View.VISIBLE);
        // Empty or null coupon text is replaced in the bean itself, so later binds of the same
        // object already carry the placeholder string.
        if (TextUtils.isEmpty(orderCoupon.coupon))
            orderCoupon.coupon = context.getString(R.string.no_red_pack);
        tv_coupon.setPadding(0, 0, 0, 0);
        if (!TextUtils.isEmpty(orderCoupon.coupon)) {
            // Text containing "张可用", for example a count followed by it, gets the outlined pill
            // background plus 5dp side padding so the text does not touch the border.
            if (orderCoupon.coupon.contains("张可用")) {
                tv_coupon.setBackgroundResource(R.drawable.bg_line_ff8c4d);
                tv_coupon.setTextColor(context.getResources().getColor(R.color.color_FF8C4D));
                tv_coupon.setPadding(DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5), 0);
            } else if (context.getString(R.string.no_red_pack).equals(orderCoupon.coupon)) {
                iv_arrow.setVisibility(View.GONE);
                tv_coupon.setTextColor(context.getResources().getColor(R.color.color_text_search));
                tv_coupon.setBackgroundResource(0);

            } else {
                tv_coupon.setTextColor(context.getResources().getColor(R.color.color_FF8C4D));
                tv_coupon.setBackgroundResource(0);
            }
        }
        tv_coupon.setText(orderCoupon.coupon);
    }
}
