/*
 * Binds each BHSGoods into an item_bhs_classify row, loading the icon from imageUrl through
 * GlideUtils with default_logo as its extra image argument and setting the title text.
 */
package com.cynolor.app.bhs.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.frame.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BHSClassifyAdapter extends BaseQuickAdapter<BHSGoods, BaseViewHolder> {

    public BHSClassifyAdapter() {
        super(R.layout.item_bhs_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, BHSGoods item) {//分类
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.img_icon), item.imageUrl, R.mipmap.default_logo);
        helper.setText(R.id.tv_title, item.title);
    }
}
