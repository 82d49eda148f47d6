/*
 * Binds a low-price goods row whose layout depends on activityType. Type 31 shows the member price
 * and a buy button; any other type hides the price, shows the SKU and offers a free claim. Taps on
 * the button go to the base adapter's child-click listener.
 */
package com.cynolor.app.member.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.member.bean.DiscountGoods;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LowPriceAdapter extends BaseQuickAdapter<DiscountGoods, BaseViewHolder> {

    public LowPriceAdapter() {
        super(R.layout.item_low_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountGoods item) {
        ImageView ivGoodsImage = helper.getView(R.id.iv_goods_image);
        TextView tvMemberPrice = helper.getView(R.id.tv_member_price);
        TextView tvNormalPrice = helper.getView(R.id.tv_normal_price);
        TextView tvSymbol = helper.getView(R.id.tv_symbol);
        TextView tvBuyNow = helper.getView(R.id.tv_buy_now);

        if (!TextUtils.isEmpty(item.image)) {
            GlideUtils.loadImage(mContext, ivGoodsImage, item.image, R.mipmap.default_logo);
        }

        if (!TextUtils.isEmpty(item.name)) {
            helper.setText(R.id.tv_goods_name, item.name);
        }

        // The SKU text comes from the first attribute and is set only when that name is non-empty.
        if (!CollectionUtil.isEmptyOrNull(item.goods_attrs)) {
            if (!TextUtils.isEmpty(item.goods_attrs.get(0).properties_name)) {
                helper.setText(R.id.tv_sku, item.goods_attrs.get(0).properties_name);
            }
        }

        // Computed once so both price texts below share the same empty-list check, which keeps
        // get(0) from being reached on an empty or null list.
        boolean noAttrs = CollectionUtil.isEmptyOrNull(item.goods_attrs);
        helper.setText(R.id.tv_member_price, noAttrs ? "" : StringUtil.formatPrice2(item.goods_attrs.get(0).vip_price));
        // Type 31 keeps the SKU hidden; example: an item with type 31 shows the symbol and member
        // price with the buy-now text.
        if (item.activityType == 31) {
            tvSymbol.setVisibility(View.VISIBLE);
            tvMemberPrice.setVisibility(View.VISIBLE);
            tvBuyNow.setText("立即购买");
            helper.setVisible(R.id.tv_sku, false);
        } else {
            tvSymbol.setVisibility(View.GONE);
            tvMemberPrice.setVisibility(View.GONE);
            tvBuyNow.setText("免费领取");
            helper.setVisible(R.id.tv_sku, true);
        }
        // The normal price is shown for every type, struck through by the flag below.
        tvNormalPrice.setText(noAttrs ? "" : StringUtil.formatPrice(item.goods_attrs.get(0).price));
        // Strike-through is added to the paint's existing flags.
        tvNormalPrice.getPaint().setFlags(tvNormalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Registers the button so both purchase and free claim reach the owner's child-click
        // listener.
        helper.addOnClickListener(R.id.tv_buy_now);
    }
}
