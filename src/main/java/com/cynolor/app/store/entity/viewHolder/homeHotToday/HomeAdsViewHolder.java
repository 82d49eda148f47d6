/*
 * Shows one ad image: Glide loads the Goods entity's pic into the single bound ImageView.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.store.entity.resp.goods.Goods;

public class HomeAdsViewHolder extends BaseViewHolder<Goods> {
    public HomeAdsViewHolder(View itemView) {
        super(itemView);
    }

    @BindView(R.id.img)
    ImageView img;


    @Override
    public void bindHolder(final Context context, final Goods entity, final int position) {
        // Loading is skipped when img was never bound.
        if (img != null) {
            // with(img) ties the request to that view.
            GlideApp.with(img).load(entity.pic).into(img);
        }
    }
}
