/*
 * Binds each MaterialEntity into item_sub_approach. The cover is loaded through
 * BsnlGlideUtil.load2, and the title, time description and browse text go into their text views.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.MaterialEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SubApproachAdapter extends BaseQuickAdapter<MaterialEntity, BaseViewHolder> {

    public SubApproachAdapter() {
        super(R.layout.item_sub_approach);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialEntity materialEntity) {
        BsnlGlideUtil.load2(mContext, (ImageView) holder.getView(R.id.img), materialEntity.getCover());
        holder.setText(R.id.tv_title, materialEntity.getTitle());
        holder.setText(R.id.tv_time, materialEntity.getTimeDesc());
        holder.setText(R.id.tv_count, materialEntity.getBrowseStr());
    }

}
