/*
 * Binds one function entry: forces the item root to a fixed width, then sets its name and loads
 * its icon.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;

public class BxFunctionItemVH extends BaseNewViewHolder<Goods> {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.img_icon)
    ImageView img;
    @BindView(R.id.iv_new)
    ImageView ivNew;

    /**
     * Width in pixels applied to the item root on every bind, as given by whoever builds the
     * holder.
     */
    public int width;

    public BxFunctionItemVH(ViewGroup parent, int width) {
        super(parent, R.layout.bx_item_function);
        this.width = width;
    }

    @Override
    protected void convert(final Goods goods, int position) {

        itemView.getLayoutParams().width = width;
        title.setText(goods.name);
        BsnlGlideUtil.load(context, img, goods.icon);
    }
}
