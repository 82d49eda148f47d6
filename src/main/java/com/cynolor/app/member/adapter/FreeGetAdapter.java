/*
 * Binds a free-claim goods row: image, name, member price and struck-through normal price. Prices
 * come from the first entry of goods_attrs only; with no entries both price texts are cleared.
 */
package com.cynolor.app.member.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.member.bean.DiscountGoods;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FreeGetAdapter extends BaseQuickAdapter<DiscountGoods, BaseViewHolder> {

    public FreeGetAdapter() {
        super(R.layout.item_free_get);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountGoods item) {
        ImageView ivGoodsImage = helper.getView(R.id.iv_goods_image);
        TextView tvNormalPrice = helper.getView(R.id.tv_normal_price);

        // The image request runs only for a non-empty URL; the placeholder is shown while loading
        // or on failure.
        if (!TextUtils.isEmpty(item.image)) {
            GlideUtils.loadImage(mContext, ivGoodsImage, item.image, R.mipmap.default_logo);
        }

        if (!TextUtils.isEmpty(item.name)) {
            helper.setText(R.id.tv_goods_name, item.name);
        }

        // Only the first attribute's prices are shown; other entries are ignored.
        if (item.goods_attrs != null && !item.goods_attrs.isEmpty()) {
            // The member price and normal price use two different formatters, formatPrice2 and
            // formatPrice.
            helper.setText(R.id.tv_member_price, StringUtil.formatPrice2(item.goods_attrs.get(0).vip_price));
            tvNormalPrice.setText(StringUtil.formatPrice(item.goods_attrs.get(0).price));
        } else {
            helper.setText(R.id.tv_member_price, "");
            tvNormalPrice.setText("");
        }
        // Strike-through is added to the paint's existing flags, such as anti-alias.
        tvNormalPrice.getPaint().setFlags(tvNormalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
