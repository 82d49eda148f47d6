/*
 * Binds photos into grid cells, loading each URL with a placeholder. When built with a size, every
 * cell's image is forced square at that many pixels. Otherwise the layout's own size stands.
 */
package com.cynolor.app.store.ui.tabFind.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MaterialPhotoAdapter extends BaseQuickAdapter<MaterialPhoto, BaseViewHolder> {

    /**
     * -1 means no size override, which is what the no-arg constructor leaves.
     */
    private int itemSize = -1;

    public MaterialPhotoAdapter() {
        super(R.layout.adapter_material_photo);
    }

    /**
     * The Target returned by Glide's into is deliberately unused, hence the suppression.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, MaterialPhoto item) {
        Glide.with(mContext)
                .load(item.resourceUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.default_logo))
                .into((ImageView) helper.getView(R.id.iv_img));
        // Layout params take pixels, so itemSize 300 gives a 300x300 cell.
        if (itemSize != -1){
            View view = helper.getView(R.id.iv_img);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = itemSize;
            layoutParams.width = itemSize;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * itemSize is in pixels and applies to every bound cell.
     */
    public MaterialPhotoAdapter(int itemSize) {
        super(R.layout.adapter_material_photo);
        this.itemSize = itemSize;
    }
}
