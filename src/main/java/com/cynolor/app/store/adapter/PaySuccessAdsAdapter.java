/*
 * Shows each Goods as one ad image in the item_home_ads layout, loading its pic field with
 * GlideApp.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PaySuccessAdsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public PaySuccessAdsAdapter() {
        super(R.layout.item_home_ads);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageView imageView = helper.getView(R.id.img_ad);
        GlideApp.with(mContext).load(item.pic)
                .into(imageView);
        // Registers img_ad as a child view, so taps on the image reach the host through the base
        // adapter's item-child click listener with the row position.
        helper.addOnClickListener(R.id.img_ad);
    }
}
