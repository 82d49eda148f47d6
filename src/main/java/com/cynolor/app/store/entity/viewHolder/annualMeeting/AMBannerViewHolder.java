/*
 * Shows a list of image strings in a Banner widget: bindHolder hands the whole list to the banner,
 * sets a Glide-based image loader, and starts it.
 */
package com.cynolor.app.store.entity.viewHolder.annualMeeting;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.sdks.glide.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.List;

public class AMBannerViewHolder extends BaseViewHolder<List<String>> {

    @BindView(R.id.banner)
    public Banner banner;

    public AMBannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, List<String> bannerList, int position) {
        if (banner != null) {
            // Every bind replaces the banner's images and calls start again; a null banner is
            // skipped without error.
            banner.setImages(bannerList)
                    .setImageLoader(new GlideImageLoader())
                    .start();
        }
    }
}
