/*
 * Lists goods found by an order search, one row per Goods. Each row shows the goods picture, its
 * title and its VIP price.
 */
package com.cynolor.app.store.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderSearchShopGoodAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public OrderSearchShopGoodAdapter() {
        super(R.layout.item_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        View itemView = helper.itemView;
        ImageView imgGoods = itemView.findViewById(R.id.iv_goods);
        // Loads the picture as a bitmap and shows the default logo while it loads and if the load
        // fails.
        Glide.with(mContext).asBitmap().apply(new RequestOptions()
                .placeholder(R.mipmap.default_logo)
                .error(R.mipmap.default_logo)).load(item.pic).into(imgGoods);
        helper.setText(R.id.tv_goods_title, item.getTitle());
        // The price column always shows the VIP price, whatever the buyer's level.
        helper.setText(R.id.tv_goods_price, item.getVipPrice());
    }
}
