/*
 * Shows a list of MaterialPhoto images, each loaded from its resourceUrl through
 * BsnlGlideUtil.load2 into the row's image view.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ImgAdapter extends BaseQuickAdapter<MaterialPhoto, BaseViewHolder> {

    public ImgAdapter() {
        super(R.layout.item_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialPhoto item) {
        // The row layout's img view receives the image; load2 takes the adapter's context, the
        // view and the item's resource url.
        ImageView imageView = (ImageView) helper.getView(R.id.img);
        BsnlGlideUtil.load2(mContext, imageView, item.resourceUrl);
    }
}
