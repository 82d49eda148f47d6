/*
 * A quick adapter that shows SelectPhoto items as images from their url, in the item_select_photo
 * layout, with the delete button hidden.
 */
package com.cynolor.app.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.dynamic.entity.SelectPhoto;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ImageAdapter extends BaseQuickAdapter<SelectPhoto, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.item_select_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPhoto item) {
        // The shared select-photo layout has a delete icon, which is hidden here so the grid is
        // display-only.
        helper.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);

        ImageView mIvImage = helper.itemView.findViewById(R.id.iv_image);
        Glide.with(mContext).load(item.url).into(mIvImage);
    }
}
