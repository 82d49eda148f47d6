/*
 * Shows commission records with the order number, pay time, masked buyer, total reward and order
 * total, plus one inflated line per goods entry. When a goods entry has status -1, the total
 * reward is drawn struck through. With several goods, each line also shows its own reward, struck
 * through for status -1. A single goods entry shows its name only.
 */
package com.cynolor.app.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommissionAdapter extends BaseQuickAdapter<Commission, BaseViewHolder> {
    private boolean mEstimate;


    public CommissionAdapter() {
        super(R.layout.item_commission);
    }

    /**
     * The flag goes straight to setGone, so true shows the three price views and false hides them.
     */
    private void hidePrice(BaseViewHolder helper, boolean visibility) {
        helper.setGone(R.id.tv_total, visibility);
        helper.setGone(R.id.tv_goods_name, visibility);
        helper.setGone(R.id.tv_goods_price, visibility);
    }

    @Override
    protected void convert(BaseViewHolder helper, Commission item) {
        helper.setText(R.id.tv_order_no, item.order_no);
        helper.setText(R.id.tv_pay_time, DataUtil.getDateByCN3((DataUtil.getMill(item.pay_time))));
        helper.setText(R.id.tv_buyer, getBuyer(item.buyer));
        // The total reward is first set as plain text; the later branches either strike it through
        // or set it plain again.
        helper.setText(R.id.tv_total_cash, "¥" + item.reward_total);

        helper.setText(R.id.tv_total_price, StringUtil.formatPrice(item.total));
        LinearLayout layoutGoods = (LinearLayout) helper.itemView.findViewById(R.id.layout_goods);
        // Goods lines are rebuilt on every bind, so clearing them first stops a reused row from
        // keeping an earlier record's lines.
        layoutGoods.removeAllViews();

        if (CollectionUtil.isEmptyOrNull(item.goods_list)) {
            return;
        }
        // 多个商品时，任一商品 status 为 -1 则划线显示总返现
        if (CollectionUtil.getSize(item.goods_list) > 1) {
            // Once one goods entry reports -1 the flag stays true, but every entry is still added
            // as a line. For example, statuses 0, -1 and 0 give three lines and a struck-through
            // total.
            boolean reward = false;
            for (Goods goods : item.goods_list) {
                boolean success = initGoods(goods, layoutGoods, true);
                if (! reward) {
                    reward = success;
                }
            }
            if (reward) {
                helper.setText(R.id.tv_total_cash, SpanUtil.getDelPrice("¥" + item.reward_total));
            } else {
                helper.setText(R.id.tv_total_cash, "¥" + item.reward_total);
            }
        } else {
            Goods goods = item.goods_list.get(0);
            initGoods(goods, layoutGoods, false);
            // status 为 -1 时划线显示
            if (goods.status == -1) {
                helper.setText(R.id.tv_total_cash, SpanUtil.getDelPrice("¥" + item.reward_total));
            }
        }
    }

    // 添加商品行，返回该商品 status 是否为 -1
    private boolean initGoods(Goods goods,
                              LinearLayout layout, boolean displayPrice) {

        View view = mLayoutInflater.inflate(R.layout.item_commission_line, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);

        tvName.setText(goods.getTitle());
        boolean isChange = false;

        if (displayPrice) {
            tvPrice.setVisibility(View.VISIBLE);
            if (goods.status == -1) {
                tvPrice.setText(SpanUtil.getDelPrice(StringUtil.formatPrice(goods.reward)));
            } else {
                tvPrice.setText(StringUtil.formatPrice(goods.reward));
            }
        } else {
            tvPrice.setVisibility(View.GONE);
        }
        layout.addView(view);
        if (goods.status == -1) {
            isChange = true;
        }
        return isChange;
    }

    public void setIsEstimate(boolean isEstimate) {
        this.mEstimate = isEstimate;
    }

    /**
     * An empty or null buyer gives an empty string. A buyer made only of digits, such as a phone
     * number, is masked through StringUtil.dissPhone, and any other text is shown as it is.
     */
    private String getBuyer(String buyer) {
        if (TextUtils.isEmpty(buyer))
            return "";
        if (buyer.matches("[0-9]{1,}")) {
            return StringUtil.dissPhone(buyer);
        }
        return buyer;
    }
}
