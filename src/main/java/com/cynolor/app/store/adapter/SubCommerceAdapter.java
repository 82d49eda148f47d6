/*
 * Binds MaterialEntity entries into item_commerce_academy with cover, title and browse text, plus
 * a study button whose label and enabled state follow isStudy.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.MaterialEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SubCommerceAdapter extends BaseQuickAdapter<MaterialEntity, BaseViewHolder> {

    public SubCommerceAdapter() {
        super(R.layout.item_commerce_academy);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialEntity entity) {
        BsnlGlideUtil.load2(mContext, (ImageView) holder.getView(R.id.iv_image), entity.getCover());
        holder.setText(R.id.tv_title, entity.getTitle());

        holder.setText(R.id.tv_count, entity.getBrowseStr());

        // A studied entry shows the completed label with its button disabled. Any other entry
        // shows the go-study label and stays enabled. Both are set on every bind so reused rows
        // match their entry.
        if (entity.isStudy()) {
            holder.setText(R.id.tv_go_study, "已完成");
        } else {
            holder.setText(R.id.tv_go_study, "去学习");
        }
        holder.getView(R.id.tv_go_study).setEnabled(!entity.isStudy());
    }
}
