/*
 * Renders one shipment entry from an OrderExpress: either a carrier summary or a dated status
 * line, plus an optional heading. A time of -1 selects the carrier name and a 单号 number line, or
 * 已发货 when no express is attached. Any other time shows bean.last with the formatted time.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderExpress;

public class OrderExpressViewHolder extends BaseShopViewHolder<OrderExpress> {

    @BindView(2131495156)
    public TextView tv_express_last;
    @BindView(2131495161)
    public TextView tv_express_time;
    @BindView(R.id.layout_title)
    public View layout_title;
    @BindView(2131495647)
    public TextView tv_title;

    public OrderExpressViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, OrderExpress bean, int position) {
        // -1 is tested first, so it never reaches the <= 0 branch. VISIBLE is reset here because a
        // recycled holder may still be INVISIBLE from an earlier bind.
        if (bean.time == -1) {
            tv_express_time.setVisibility(View.VISIBLE);
            if (bean.express != null) {
                tv_express_last.setText("" + bean.express.name);
                tv_express_time.setText("单号：" + bean.express.express_no);
            } else {
                tv_express_last.setText("已发货");
                tv_express_time.setText("");
            }
        } else {
            if (tv_express_time != null) {
                if (bean.time <= 0) {
                    // INVISIBLE keeps the line's space. For example, a time of 0 or -5 lands here,
                    // while 1 or more is formatted by DataUtil.getSimpleFullTime.
                    tv_express_time.setVisibility(View.INVISIBLE);
                    tv_express_time.setText("");
                } else {
                    tv_express_time.setVisibility(View.VISIBLE);
                    tv_express_time.setText(DataUtil.getSimpleFullTime(bean.time));
                }
            }
            if (tv_express_last != null) {
                tv_express_last.setText(bean.last);
            }
        }
        if (TextUtils.isEmpty(bean.title)) {
            layout_title.setVisibility(View.GONE);
        } else {
            layout_title.setVisibility(View.VISIBLE);
            tv_title.setText(context.getString(com.cynolor.app.base.R.string.express_sort) + bean.title);
        }

    }
}
