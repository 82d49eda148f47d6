/*
 * Shows a goods carousel like BxBannerSimpleVH, but reads the goods directly from item.data as a
 * list. Each bind rebuilds the URL list, resets the banner's loader, images, animation, delay and
 * click listener, sizes the banner from the first image once Glide has loaded it, and restarts
 * autoplay.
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
import com.cynolor.app.store.ui.tabToday.entity.BxBannerModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class BxBannerVH extends BaseNewViewHolder<BxBannerModel> {

    @BindView(R.id.banner2)
    Banner banner2;

    BxHomeV5Adapter.IChildItemClickListener childItemClickListener;

    public BxBannerVH(ViewGroup parent, BxHomeV5Adapter.IChildItemClickListener childItemClickListener) {
        super(parent, R.layout.item_bx_banner);
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    protected void convert(BxBannerModel item, int position) {
        List<String> urlList = new ArrayList();
        // item.data is cast through a raw List to List<Goods>, so each element must actually be a
        // Goods.
        for (Goods goods : (List<Goods>) (List) item.data) {
            urlList.add(goods.pic);
        }
        banner2.setImageLoader(new GlideImageLoader());
        banner2.setImages(urlList);
        banner2.setBannerAnimation(Transformer.Default);
        banner2.setDelayTime(3000);
        // The listener is replaced on every bind and captures the current item, so clicks use the
        // goods of the latest bind; the page index is also passed to onBannerClick as the
        // position.
        banner2.setOnBannerListener(pos -> {
            if (childItemClickListener != null) {
                childItemClickListener.onBaseGoodsClick(item.data.get(pos));
                childItemClickListener.onBannerClick(item.data.get(pos), pos);
            }
        });
        // The height is set only after the bitmap arrives; until then the banner keeps its layout
        // height. Width is the full screen width, and height is that width divided by the image's
        // width-to-height ratio, truncated to an int.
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

        banner2.setBannerStyle(1);
    }

}
