/*
 * Shows each GoodsEvaluateImage as a photo in the adapter_evaluate_photo row, loading
 * getImageUrl() with Glide into iv_img and showing the default logo as a placeholder while the
 * load runs.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsEvaluatePhotoAdapter extends BaseQuickAdapter<GoodsEvaluateImage, BaseViewHolder> {

    public GoodsEvaluatePhotoAdapter() {
        super(R.layout.adapter_evaluate_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEvaluateImage item) {
        // A fresh RequestOptions is applied per bind, so only the placeholder is set here, not an
        // error image.
        Glide.with(mContext).load(item.getImageUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_img));
    }

}
