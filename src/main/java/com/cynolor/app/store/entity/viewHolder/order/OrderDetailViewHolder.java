/*
 * Fills the order-info block with the order id, formatted order time and remark, and makes the
 * copy control put the order id on the clipboard. boxOrderType selects one of two sets of string
 * resources for the id and the time. The remark uses the same resource in both branches.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderDetail;

/**
 * 订单详情
 */
public class OrderDetailViewHolder extends BaseShopViewHolder<OrderDetail> {

    @BindView(R2.id.tv_order_id)
    public TextView tv_order_id;
    @BindView(R2.id.tv_order_time)
    public TextView tv_order_time;
    @BindView(R2.id.tv_remark)
    public TextView tv_remark;
    @BindView(R2.id.tv_copy)
    public TextView tv_copy;

    /**
     * This constructor leaves boxOrderType at 0, so bindHolder uses the order_detail_ strings.
     */
    public OrderDetailViewHolder(View view) {
        super(view);
    }

    private int boxOrderType;

    public OrderDetailViewHolder(View view, int boxOrderType) {
        super(view);
        this.boxOrderType = boxOrderType;
    }

    @Override
    public void bindHolder(Context context, OrderDetail orderDetail, int i) {
        if (boxOrderType == 1) {
            tv_order_id.setText(context.getString(R.string.order_delivery_detail_id, orderDetail.orderId));
            tv_order_time.setText(context.getString(R.string.order_delivery_detail_time, "" + DataUtil.getSimpleTime(orderDetail.orderTime)));
            // TextUtils.isEmpty covers both null and an empty remark, and in either case the fixed
            // placeholder text is shown instead of a blank.
            tv_remark.setText(context.getString(R.string.order_detail_remark, TextUtils.isEmpty(orderDetail.remark) ? "无" : orderDetail.remark));
        } else {
            tv_order_id.setText(context.getString(R.string.order_detail_id, orderDetail.orderId));
            tv_order_time.setText(context.getString(R.string.order_detail_time, "" + DataUtil.getSimpleTime(orderDetail.orderTime)));
            tv_remark.setText(context.getString(R.string.order_detail_remark, TextUtils.isEmpty(orderDetail.remark) ? "无" : orderDetail.remark));
        }
        // The listener is set again on every bind and replaces the previous one, so the copied id
        // is always that of the order bound last.
        if (null != tv_copy) {
            tv_copy.setOnClickListener(view -> {
                CommonUtils.copyToClipBoard(context, orderDetail.orderId + "");
                ToastUtils.showShort(R.string.copy_orderId);
            });
        }



    }
}
