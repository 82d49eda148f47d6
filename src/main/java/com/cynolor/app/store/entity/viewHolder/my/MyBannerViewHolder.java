/*
 * Binds a banner row. It takes each goods picture URL from the item's list, loads the pictures
 * through Glide with the Tablet transition, and starts the banner. A tap hands the tapped goods to
 * the Banner entity's jump helper, with the tag "home_my_banner" and the localized "my" string.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.sdks.glide.GlideImageLoader;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MyBannerViewHolder extends BaseViewHolder<MenuItem<List<Goods>>> {

    @BindView(R.id.banner)
    public Banner banner;

    public MyBannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, final MenuItem<List<Goods>> model, int position) {
        // With no bound banner view or no item, the row is left exactly as the previous bind set
        // it.
        if (banner == null || model == null)
            return;
        List<String> images = new ArrayList<>();
        // A null goods list skips both setup and restart, so the banner keeps whatever it showed
        // before.
        if (model.t != null) {
            Goods goods;
            for (int i = 0; i < model.t.size(); i++) {
                goods = model.t.get(i);
                // Images are added in list order, so banner position i maps straight back to
                // model.t.get(i) in the click handler.
                images.add(goods.pic);
            }
            banner.setBannerAnimation(Transformer.Tablet);
            banner.setImages(images).setImageLoader(new GlideImageLoader()).start();

            // The listener captures the final model, so a click reads the list this holder was
            // bound with, not a later one.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Goods goods = model.t.get(position);
                    if (goods != null)
                        com.cynolor.app.store.entity.Banner.bannerJump(context, goods, "home_my_banner", context.getString(R.string.my));
                }
            });

        }
    }
}
