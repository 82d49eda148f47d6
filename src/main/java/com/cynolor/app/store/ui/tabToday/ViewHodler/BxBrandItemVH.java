/*
 * Binds one brand entry by loading the goods picture into its icon view.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;

public class BxBrandItemVH extends BaseNewViewHolder<Goods> {

    @BindView(R.id.img_icon)
    ImageView imageView;

    public BxBrandItemVH(ViewGroup parent) {
        super(parent, R.layout.bx_item_brand);
    }

    @Override
    protected void convert(final Goods goods, int position) {

        // A null item returns early, so the icon keeps whatever image an earlier bind loaded.
        if (goods == null) return;
        BsnlGlideUtil.load(context, imageView, goods.pic);
    }

}
