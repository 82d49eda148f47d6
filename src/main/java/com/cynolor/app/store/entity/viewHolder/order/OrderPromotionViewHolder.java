/*
 * Shows a promotion title on the order page and picks its card background from the row just before
 * it in the adapter list. The three-argument bind sets the text, while the four-argument overload
 * runs the base class logic and then swaps the background.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.goods.SettlePromotion;

import java.util.List;

public class OrderPromotionViewHolder extends BaseShopViewHolder<SettlePromotion> {

    @BindView(com.cynolor.app.R.id.tv_promotion)
    public TextView tv_promotion;

    public OrderPromotionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, SettlePromotion promotion, int position) {
        if (tv_promotion != null) {
            tv_promotion.setText(promotion.promotion_title);
        }
    }

    @Override
    public void bindHolder(Context context, SettlePromotion baseEntity, int position, List<LayoutWrapper> entities) {
        super.bindHolder(context, baseEntity, position, entities);
        if (hasLastItem(entities, position)) {
            if (entities.get(position - 1).type == 3) {
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_shadow_top));
            } else {
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_shadow_middle));
            }
        }
    }
}
