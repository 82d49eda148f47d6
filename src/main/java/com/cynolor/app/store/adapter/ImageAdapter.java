/*
 * Shows a list of SelectPhoto images read-only, loading each item's url with Glide into the row's
 * image view.
 */
package com.cynolor.app.store.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.SelectPhoto;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ImageAdapter extends BaseQuickAdapter<SelectPhoto, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.item_select_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPhoto item) {
        // The delete button in the shared photo layout is hidden on every row, so these photos
        // cannot be removed here.
        helper.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        Glide.with(mContext).load(item.url).into((ImageView) helper.itemView.findViewById(R.id.iv_image));
    }
}
