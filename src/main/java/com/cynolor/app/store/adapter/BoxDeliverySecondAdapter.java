/*
 * Shows each GoodsDetails as a row with the box bonus gift's main image and the goods title; null
 * items are left unbound.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.GoodsDetails;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BoxDeliverySecondAdapter extends BaseQuickAdapter<GoodsDetails, BaseViewHolder> {
    public BoxDeliverySecondAdapter() {
        super(R.layout.item_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetails item) {
        if (item == null) return;
        Glide.with(mContext).load(item.box_bonus_gift != null ? item.box_bonus_gift.image_main : "").into((ImageView) helper.getView(R.id.iv_sku_img));
        // item.goods is read without a null check, so every non-null item needs a goods object.
        helper.setText(R.id.tv_sku_name, item.goods.title);
    }
}
