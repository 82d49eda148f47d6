/*
 * Shows each comment photo or video cover, loaded from its url with a placeholder, and shows a
 * play icon only for video entries.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsPhoto;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductCommentsPhotoAdapter extends BaseQuickAdapter<ProductCommentsPhoto, BaseViewHolder> {

    public ProductCommentsPhotoAdapter() {
        super(R.layout.adapter_evaluate_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCommentsPhoto item) {
        Glide.with(mContext).load(item.url)
                .apply(new RequestOptions().placeholder(R.mipmap.default_logo))
                .into((ImageView) helper.getView(R.id.iv_img));

        // In BaseViewHolder, setGone takes a visible flag, so true shows the play icon and false
        // hides it with GONE.
        if(item.isVideo){
            helper.setGone(R.id.iv_play,true);
        }else {
            helper.setGone(R.id.iv_play,false);
        }
    }
}
