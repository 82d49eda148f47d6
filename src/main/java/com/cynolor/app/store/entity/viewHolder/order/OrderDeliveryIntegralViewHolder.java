/*
 * Fills the points-and-fees summary of a delivery order from an OrderIntegral. ButterKnife binds
 * the fields from the R2 ids. Both bindHolder overloads end in the three-argument one, which sets
 * each text from the bean and then shows or hides the points block and the markup-price rows.
 * Every amount goes through StringUtil.format2BigDecimalPrice before it is shown, so the bean's
 * raw numbers never reach the views unformatted.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderIntegral;

import java.util.List;

/**
 * 积分
 */

public class OrderDeliveryIntegralViewHolder extends BaseShopViewHolder<OrderIntegral> {
    @BindView(R2.id.tv_integral)
    TextView tv_integral;
    @BindView(R2.id.tv_deduct_integral)
    TextView tv_deduct_integral;
    @BindView(R2.id.tv_box_good_integral)
    TextView tv_box_good_integral;
    @BindView(R2.id.freight)
    TextView freight;
    @BindView(R2.id.tv_markup_freight)
    TextView tv_markup_freight;
    @BindView(R2.id.tv_total_integral)
    TextView tv_total_integral;


    @BindView(R2.id.layout_integral)
    View layout_integral;
    @BindView(R2.id.layout_markup_freight)
    View layout_markup_freight;
    @BindView(R2.id.layout_markup_price)
    View layout_markup_price;
    @BindView(R2.id.tv_markup_price)
    TextView tv_markup_price;
    @BindView(R2.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R2.id.layout_total_price)
    View layout_total_price;


    public OrderDeliveryIntegralViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindHolder(Context context, OrderIntegral integral, int i, List<LayoutWrapper> allGoodsTmp) {
        // This view does not need the list of all rows, so it forwards only the bean and position.
        bindHolder(context, integral, i);
    }

    @Override
    public void bindHolder(Context context, OrderIntegral integral, int i) {
        tv_integral.setText(String.format(context.getResources().getString(R.string.box_integral), StringUtil.format2BigDecimalPrice(integral.box_integral)));
        tv_box_good_integral.setText(StringUtil.format2BigDecimalPrice(integral.box_goods_fee));
        // A fee of exactly 0 shows the free-express string instead of a formatted zero. The markup
        // express fee below follows the same rule, for example 0 shows the free text and 12 shows
        // the formatted 12.
        if (integral.express_fee == 0) {
            freight.setText(R.string.express_free);
        } else {
            freight.setText(StringUtil.format2BigDecimalPrice(integral.express_fee));
        }
        if (integral.markup_express_fee == 0) {
            tv_markup_freight.setText(R.string.express_free);
        } else {
            tv_markup_freight.setText(StringUtil.format2BigDecimalPrice(integral.markup_express_fee));
        }
        tv_total_integral.setText(StringUtil.format2BigDecimalPrice(integral.pay_integral));
        // When the box goods fee is larger than the box points available, the deduction line says
        // the points are not enough. Otherwise it shows pay_integral as the deducted amount.
        // Example: box_integral 50 and box_goods_fee 80 give the not-enough text, while
        // box_integral 100 and box_goods_fee 80 give the deduction text.
        if (integral.box_goods_fee > integral.box_integral) {
            tv_deduct_integral.setText(R.string.box_integral_not_enough);
        } else {
            tv_deduct_integral.setText(String.format(context.getResources().getString(R.string.box_deduct_integral), StringUtil.format2BigDecimalPrice(integral.pay_integral)));
        }
        layout_integral.setVisibility(integral.isShowIntegral ? View.VISIBLE : View.GONE);
        // layout_markup_freight is set to GONE in both branches. Only the markup price row and the
        // total row depend on isMarkupGoods.
        if (integral.isMarkupGoods) {
            layout_markup_freight.setVisibility(View.GONE);
            layout_markup_price.setVisibility(View.VISIBLE);
            layout_total_price.setVisibility(View.VISIBLE);
            tv_markup_price.setText(StringUtil.format2BigDecimalPrice(integral.mark_up_goods_fee));
            tv_total_price.setText(StringUtil.format2BigDecimalPrice(integral.total));
        } else {
            layout_markup_freight.setVisibility(View.GONE);
            layout_markup_price.setVisibility(View.GONE);
            layout_total_price.setVisibility(View.GONE);
        }
    }
}
