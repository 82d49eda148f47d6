/*
 * Shows one Goods entry as a single image loaded through GlideApp from its pic value, with no
 * placeholder or transform.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.store.entity.resp.goods.Goods;

public class UpgradeGiftHolder extends BaseNewViewHolder<Goods> {
    @BindView(R2.id.image)
    ImageView image;

    public UpgradeGiftHolder(ViewGroup parent) {
        super(parent, R.layout.item_upgrade_gift);
    }

    @Override
    protected void convert(Goods data, int position) {
        // Each bind replaces the earlier image request on the same view, so a recycled row does
        // not keep an old picture.
        GlideApp.with(context).load(data.pic).into(image);
    }
}
