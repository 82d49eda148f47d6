/*
 * Deprecated list adapter that shows one ad image per `BHSGoods` in a fixed item layout. It loads
 * `imageUrl` through `GlideUtils` and passes the default logo drawable along with the URL.
 */
package com.cynolor.app.bhs.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.frame.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 首页广告图
 */
@Deprecated
public class BHSHomeAdsAdapter extends BaseQuickAdapter<BHSGoods, BaseViewHolder> {

    public BHSHomeAdsAdapter() {
        super(R.layout.adapter_bhs_home_ads);
    }

    @Override
    protected void convert(BaseViewHolder helper, BHSGoods item) {
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.img_ad), item.imageUrl, R.mipmap.default_logo);
    }
}
