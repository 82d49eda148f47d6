/*
 * Renders an order's status header: icon, title, a status-specific sub line, a payment tip and the
 * row background, all chosen from the OrderStatus status code. The title text comes from
 * OrderStatus.getStatus and the icon from getStatusIcon, while bindHolder decides visibility and
 * sub text itself. The background captured at construction is reused to undo the flat color that
 * cancelled-type statuses apply.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderStatus;

public class OrderStatusViewHolder extends BaseShopViewHolder<OrderStatus> {
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.iv_status)
    public ImageView iv_status;
    @BindView(R.id.tv_sub)
    public TextView tv_sub;
    @BindView(R.id.tv_pay_tip)
    public TextView tv_pay_tip;

    /**
     * Shared state of the view's original background, or null if it had none; kept so each bind
     * can build a fresh copy.
     */
    private final Drawable.ConstantState defaultBackground;

    public OrderStatusViewHolder(View view) {
        super(view);
        Drawable background = view.getBackground();
        defaultBackground = background == null ? null : background.getConstantState();
    }

    @Override
    public void bindHolder(Context context, OrderStatus orderStatus, int position) {
        iv_status.setImageResource(orderStatus.getStatusIcon());
        tv_status.setText(OrderStatus.getStatus(orderStatus.status, orderStatus.comment_status));

        // Resets both lines first so each case below only changes what differs from the default of
        // sub line shown and tip hidden.
        tv_sub.setVisibility(View.VISIBLE);
        tv_pay_tip.setVisibility(View.GONE);
        switch (orderStatus.status) {
            case 1: //待支付
                // A zero countdown hides the sub line.
                if (orderStatus.countDown != 0) {
                    // Wraps the countdown, formatted by DataUtil.countDown, in the
                    // order_tip_time_out template.
                    tv_sub.setText(context.getString(com.cynolor.app.base.R.string.order_tip_time_out, DataUtil.countDown(orderStatus.countDown)));
                } else {
                    tv_sub.setVisibility(View.GONE);
                }
                break;
            case 2: //待发货
                tv_sub.setText(context.getString(com.cynolor.app.base.R.string.order_pick_up));
                tv_pay_tip.setVisibility(View.VISIBLE);
                break;
            case 3: //待收货
                tv_sub.setText(context.getString(com.cynolor.app.base.R.string.order_transport));
                tv_pay_tip.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_sub.setVisibility(View.GONE);
                tv_pay_tip.setVisibility(View.VISIBLE);
                break;
            case 5: //交易取消
                tv_sub.setText(context.getString(com.cynolor.app.base.R.string.order_cancel3));
                break;
            case 6: //支付失败
                tv_sub.setVisibility(View.GONE);
                break;
            case 7: //待支付超时
                tv_sub.setText(context.getString(com.cynolor.app.base.R.string.order_cancel_time_out));
                break;
            case 8: //退款
                tv_status.setText(com.cynolor.app.base.R.string.order_refund);
                tv_sub.setVisibility(View.GONE);
                break;
            case 9: //支付中
                tv_sub.setVisibility(View.GONE);
                break;
            case 10: //部分发货
                tv_sub.setVisibility(View.GONE);
                break;
            case 11: //待分享
                // Inserts diffPeopleNum into the order_clouds format string.
                tv_sub.setText(context.getString(com.cynolor.app.base.R.string.order_clouds, orderStatus.diffPeopleNum));
                break;
        }

        // Statuses 5, 6 and 7 share one flat background color; for example status 6 hides the sub
        // line above and then gets this color here.
        if (orderStatus.status == 6
                || orderStatus.status == 7
                || orderStatus.status == 5) {
            view.setBackgroundColor(context.getResources().getColor(com.cynolor.app.base.R.color.color_feedback_type_unselect));
        } else {
            // newDrawable gives a separate instance from the saved state, restoring the original
            // look after an earlier bind set the flat color.
            view.setBackground(defaultBackground == null ? null : defaultBackground.newDrawable());
        }
    }
}
