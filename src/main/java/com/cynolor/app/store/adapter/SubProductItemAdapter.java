/*
 * Fills one grid tile from a MaterialEntity: the share text, the title as the description, and the
 * cover loaded through BsnlGlideUtil.load2. It also applies ViewUtils.outline to the container
 * view. SubProductAdapter creates this as the inner adapter for each product row.
 */
package com.cynolor.app.store.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ViewUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.MaterialEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SubProductItemAdapter extends BaseQuickAdapter<MaterialEntity, BaseViewHolder> {

    public SubProductItemAdapter() {
        super(R.layout.item_sub_product_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialEntity item) {
        helper.setText(R.id.tv_share_count, item.getShareStr());
        helper.setText(R.id.tv_description, item.getTitle());

        ImageView img_product = helper.getView(R.id.img);
        BsnlGlideUtil.load2(mContext, img_product, item.getCover());
        View cl = helper.getView(R.id.cl);
        // The 2dp value is converted to pixels for the current display before ViewUtils.outline
        // receives it.
        ViewUtils.outline(cl, DisplayUtils.dip2px(mContext, 2));
    }
}
