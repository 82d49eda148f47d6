/*
 * Binds Category entries to recycler rows, showing each entry's name as text and loading its
 * small_pic into the row image through GlideUtils, with the default logo as the fallback image.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsCategorySubAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public GoodsCategorySubAdapter() {
        super(R.layout.adapter_goods_category_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tv_goods_name, item.name);
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_goods_img), item.small_pic, R.mipmap.default_logo);
    }
}
