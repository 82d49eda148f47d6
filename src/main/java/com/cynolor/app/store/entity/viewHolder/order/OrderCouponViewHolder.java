/*
 * Renders the checkout coupon row and picks one of three styles from the coupon text: an
 * available-count message, the no-coupon placeholder, or any other text.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderCoupon;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class OrderCouponViewHolder extends BaseShopViewHolder<OrderCoupon> {
    @BindView(R.id.tv_coupon)
    public TextView tv_coupon;
    @BindView(R.id.iv_arrow)
    public View iv_arrow;

    public OrderCouponViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindHolder(Context mContext, OrderCoupon bean, int position) {
        // The arrow and padding are reset first because only some branches change them, and an
        // earlier bind may have left them altered.
        iv_arrow.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(bean.coupon)) {
            // The placeholder is written back into the bean, so a later bind of the same object
            // skips this check and still lands in the placeholder branch.
            bean.coupon = mContext.getString(R.string.no_coupon_list);
        }
        tv_coupon.setPadding(0, 0, 0, 0);
        // The available-count style matches by substring, so any text containing 张可用 gets the red
        // outline, red text and 5dp side padding.
        if (bean.coupon.contains("张可用")) {
            tv_coupon.setBackgroundResource(R.drawable.bg_line_e21536);
            tv_coupon.setTextColor(mContext.getResources().getColor(R.color.color_E21536));
            tv_coupon.setPadding(DensityUtil.dp2px(5f), 0, DensityUtil.dp2px(5f), 0);
        } else if (mContext.getString(R.string.no_coupon_list).equals(bean.coupon)) {
            iv_arrow.setVisibility(View.GONE);
            tv_coupon.setTextColor(mContext.getResources().getColor(R.color.color_text_search));
            tv_coupon.setBackgroundResource(0);
        } else {
            tv_coupon.setTextColor(mContext.getResources().getColor(R.color.cpb_red));
            tv_coupon.setBackgroundResource(0);
        }
        tv_coupon.setText(bean.coupon);
    }
}
