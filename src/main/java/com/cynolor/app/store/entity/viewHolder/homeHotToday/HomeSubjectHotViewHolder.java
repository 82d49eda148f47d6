/*
 * Fills a hot-subject product card from a Goods entry. The product picture loads via GlideUtils
 * with the default logo, and the tag image loads directly through Glide. The volume line,
 * commission text and status overlay each appear only when the entry supplies a value. The retail
 * price is struck through beside the getIconPrice() price and the LoginSDK level icon.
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
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;

public class HomeSubjectHotViewHolder extends BaseViewHolder<Goods> {
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_price)

    TextView tvPrice;
    @BindView(R.id.iv_disable)
    ImageView ivDisable;
    @BindView(R.id.tv_commission)
    TextView tvCommission;

    public HomeSubjectHotViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Goods good, int pos) {
        GlideUtils.loadImage(context, ivPic, good.pic, com.cynolor.app.base.R.mipmap.default_logo);
        Glide.with(context).load(good.tag_img).into(ivTag);

        tvTitle.setText(good.getTitle());

        // When isVolume() is false the subtitle is hidden with GONE rather than emptied, so its
        // row takes no space.
        if (good.isVolume()) {
            tvSubTitle.setText(context.getString(com.cynolor.app.base.R.string.mouth_volume, good.volume));
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        tvPrice.setText(context.getString(com.cynolor.app.base.R.string.price_format, good.price));
        // OR-ing in the strike-through bit keeps the paint's other flags, and repeating it on a
        // view that already has the bit changes nothing.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Only a positive commission gets the max_commission text. Zero or a negative value clears
        // the view, so no earlier commission stays visible.
        if (good.commission > 0) {
            tvCommission.setText(context.getString(com.cynolor.app.base.R.string.max_commission, good.commission));
        } else {
            tvCommission.setText("");
        }

        // The level icon comes from LoginSDK, not from the goods entry.
        ivType.setImageResource(LoginSDK.getLevelIcon());
        tvVipPrice.setText(context.getString(com.cynolor.app.base.R.string.price_format, good.getIconPrice()));

        // getStatusIcon() yields a drawable resource id. A value above 0 is shown as an overlay on
        // the card; 0 or below hides the overlay.
        int disableIcon = good.getStatusIcon();
        if (disableIcon > 0) {
            ivDisable.setImageResource(disableIcon);
            ivDisable.setVisibility(View.VISIBLE);
        } else {
            ivDisable.setVisibility(View.GONE);
        }
    }
}
