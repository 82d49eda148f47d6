/*
 * Shows a list of image strings in a Banner row and forwards taps to an IUpgradeAction. Each bind
 * sets the default page animation, starts the banner with the strings and a GlideImageLoader, and
 * then installs a click listener.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.sdks.glide.GlideImageLoader;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerHolder extends BaseViewHolder<List<String>> {

    @BindView(R.id.banner)
    public Banner banner;
    UpgradeRecyclerViewAdapter.IUpgradeAction action;

    public BannerHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void bindHolder(Context context, List<String> value, int position) {
        if (banner != null) {
            //设置图片加载器
            banner.setBannerAnimation(Transformer.Default);
            // The banner is started before the click listener is attached, and both are set again
            // on every bind.
            banner.setImages(value)
                    .setImageLoader(new GlideImageLoader())
                    .start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (action != null) {
                        // Only the position is passed on: the action receives null in place of a
                        // Goods item, so its onBanner must accept a null item.
                        action.onBanner(null, position);
                    }
                }
            });
        }
    }
}
