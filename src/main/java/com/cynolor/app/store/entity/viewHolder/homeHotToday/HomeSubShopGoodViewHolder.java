/*
 * Fills a product card from a Goods entry. The picture loads through GlideUtils with the default
 * logo as fallback, the title comes from getTitle(), the VIP price is formatted by StringUtil, and
 * the retail price and commission are shown as labelled text.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;

public class HomeSubShopGoodViewHolder extends BaseViewHolder<Goods> {
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_vip_price)
    ImageView imgVipPrice;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_price)

    TextView tvPrice;
    @BindView(R.id.tv_commission)
    TextView tvCommission;

    public HomeSubShopGoodViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Goods good, int pos) {
        GlideUtils.loadImage(context, imgGood, good.pic, com.cynolor.app.base.R.mipmap.default_logo);
        title.setText(good.getTitle());

        tvVipPrice.setText(StringUtil.formatPrice(good.vip_price));
        // The retail price and commission are appended to fixed prefixes ("零售价:￥" for retail
        // price, "佣金:￥" for commission) using the field's plain string form. Unlike the VIP price,
        // they do not go through formatPrice.
        tvPrice.setText("零售价:￥" + good.price);
        tvCommission.setText("佣金:￥" + good.commission);

    }
}
