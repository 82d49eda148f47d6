/*
 * Binds a Goods entity to a category product cell. bindHolder loads the image, sets the title from
 * getTitle, and shows the VIP price with a yen sign. It also formats the regular price through the
 * price_format resource and strikes it through.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;

public class HomeCategoryGoodViewHolder extends BaseViewHolder<Goods> {
    public HomeCategoryGoodViewHolder(View itemView) {
        super(itemView);
    }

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

    @Override
    public void bindHolder(final Context context, final Goods entity, final int position) {
        GlideUtils.loadImage(context, imgGood, entity.pic, R.mipmap.default_logo);
        title.setText(entity.getTitle());
        // The full-width yen sign is prepended by string concatenation, while the regular price
        // relies on the price_format resource.
        tvVipPrice.setText("￥" + entity.vip_price);
        tvPrice.setText(context.getString(R.string.price_format, entity.price));
        // setFlags adds strike-through to the existing paint flags, and it is reapplied on
        // each bind.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

}
