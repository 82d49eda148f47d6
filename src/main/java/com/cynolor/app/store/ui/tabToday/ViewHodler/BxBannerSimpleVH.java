/*
 * Shows a carousel of goods images in the home list, sized to the screen width. Each convert
 * gathers the goods picture URLs, reconfigures the banner, replaces its click listener, measures
 * the first image through Glide to set the banner height, and starts autoplay. A click is
 * forwarded twice: once as a plain goods click and once with the model's own position.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.GlideImageLoader;
import com.cynolor.app.store.adapter.BxHomeV5Adapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.Home16Item;
import com.cynolor.app.store.ui.tabToday.entity.BxBannerSimpleModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BxBannerSimpleVH extends BaseNewViewHolder<BxBannerSimpleModel> {

    @BindView(R.id.banner2)
    Banner banner2;

    BxHomeV5Adapter.IChildItemClickListener childItemClickListener;

    public BxBannerSimpleVH(ViewGroup parent, BxHomeV5Adapter.IChildItemClickListener childItemClickListener) {
        super(parent, R.layout.item_bx_banner);
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    protected void convert(BxBannerSimpleModel item, int position) {
        // URLs keep the order of item.data.list, so a banner page index also indexes that list in
        // the click handler.
        List<String> urlList = new ArrayList();
        for (Goods goods : item.data.list) {
            urlList.add(goods.pic);
        }
        banner2.setImageLoader(new GlideImageLoader());
        banner2.setImages(urlList);
        banner2.setBannerAnimation(Transformer.Default);
        banner2.setDelayTime(3000);
        banner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The second call passes item.data.position, a value of the model, not the clicked
                // page index that picks the goods.
                if (childItemClickListener != null) {
                    childItemClickListener.onBaseGoodsClick(item.data.list.get(position));
                    childItemClickListener.onSimpleBannerClick(item.data.list.get(position), item.data.position);
                }
            }
        });
        // Banner height follows the first image's aspect ratio, so the goods list needs at least
        // one entry. Example: a 750x300 picture gives ratio 2.5, and on a 1080-pixel-wide screen
        // the height becomes 1080 / 2.5 = 432.
        Glide.with(context).asBitmap().load(urlList.get(0)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int windowWidth = DisplayUtils.getScreenWidth(context);
                float ratio = (float) resource.getWidth() / (float) resource.getHeight();
                double relHeight = (double) windowWidth / ratio;
                ViewGroup.LayoutParams layoutParams = banner2.getLayoutParams();
                layoutParams.width = windowWidth;
                layoutParams.height = (int) relHeight;
                banner2.setLayoutParams(layoutParams);
            }
        });
        //开始轮播
        banner2.start();
    }

    @Override
    public void initView() {
        super.initView();

        // This holder sets banner style 0 where BxBannerVH sets 1.
        banner2.setBannerStyle(0);
    }
}
