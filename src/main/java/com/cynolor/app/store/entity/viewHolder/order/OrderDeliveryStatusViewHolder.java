/*
 * Shows the status header of a delivery order: an icon, the status title, a status-specific sub
 * line, a pay tip and the header background. bindHolder first resets the sub line to visible and
 * the tip to hidden. The switch on status then overwrites text and visibility, and the background
 * is chosen last. The original background is captured once at construction, so a recycled holder
 * can get it back after a status that recolored it.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderStatus;

/**
 * 订单状态
 */

public class OrderDeliveryStatusViewHolder extends BaseShopViewHolder<OrderStatus> {

    @BindView(R2.id.tv_status)
    public TextView tv_status;
    @BindView(R2.id.tv_sub)
    public TextView tv_sub;
    @BindView(R2.id.iv_status)
    public ImageView iv_status;
    @BindView(R2.id.tv_pay_tip)
    public TextView tv_pay_tip;

    private int boxOrderType;
    /**
     * Stored as a ConstantState rather than a Drawable, so each bind can create a fresh drawable
     * with newDrawable instead of reusing one instance.
     */
    private final Drawable.ConstantState defaultBackground;

    public OrderDeliveryStatusViewHolder(View view, int boxOrderType) {
        super(view);
        this.boxOrderType = boxOrderType;
        this.defaultBackground = view.getBackground() == null ? null : view.getBackground().getConstantState();
    }

    @Override
    public void bindHolder(Context context, OrderStatus orderStatus, int i) {
        iv_status.setImageResource(orderStatus.getDeliveryStatusIcon());
        tv_status.setText(OrderStatus.getDeliveryStatus(orderStatus.status));
        // These resets run before the switch because a recycled holder may still have the
        // visibility set for its previous status.
        tv_sub.setVisibility(View.VISIBLE);
        tv_pay_tip.setVisibility(View.GONE);


        switch (orderStatus.status) {
            case 1:
                // A zero countdown hides the sub text.
                if (orderStatus.countDown != 0) {
                    // DataUtil.countDown formats the remaining countdown value into the
                    // payment-deadline sentence.
                    tv_sub.setText("请在" + DataUtil.countDown(orderStatus.countDown) + "内进行支付，超时订单将取消");
                } else {
                    tv_sub.setVisibility(View.GONE);
                }
                break;
            case 2:
                tv_sub.setText("在我的订单-待发货中查看订单");
                tv_pay_tip.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Status 3 builds its title from two string resources, the status name followed by
                // on_the_way, and replaces the title set above.
                tv_status.setText(context.getString(OrderStatus.getDeliveryStatus(orderStatus.status)) + context.getString(R.string.on_the_way));
                tv_sub.setText("");
                tv_pay_tip.setVisibility(View.VISIBLE);
                break;
            case 4:
                // For box order type 2, status 4 shows an empty sub text.
                if (boxOrderType != 2) {
                    tv_sub.setText("已将商品加至您的云仓中");
                } else {
                    tv_sub.setText("");
                }
                tv_pay_tip.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_sub.setText("取消原因：用户取消订单");
                break;
            case 6:
                tv_sub.setVisibility(View.GONE);
                break;
            case 7:
                tv_sub.setText("您的订单已取消，取消原因订单支付超时取消");
                break;
            case 8:
                tv_sub.setVisibility(View.GONE);
                break;
            case 9:
                tv_sub.setVisibility(View.GONE);
                break;
            case 10:
                tv_sub.setVisibility(View.GONE);
                break;
            case 11:
                // Status 11 puts diffPeopleNum into the sentence stating how many more people are
                // needed for the group.
                tv_sub.setText("还差" + orderStatus.diffPeopleNum + "人即可成团");
                break;
        }
        // Statuses 5, 6 and 7 get a different background; other statuses get the original
        // background back.
        if (orderStatus.status == 6 ||
                orderStatus.status == 7 ||
                orderStatus.status == 5) {
            view.setBackgroundColor(context.getResources().getColor(R.color.color_feedback_type_unselect));
        } else {
            // Without this reset, a header reused after status 5, 6 or 7 would keep that color.
            view.setBackground(defaultBackground == null ? null : defaultBackground.newDrawable());
        }
    }
}
