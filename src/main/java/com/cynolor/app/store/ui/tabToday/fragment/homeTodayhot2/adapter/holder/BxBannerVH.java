/*
 * Binds a carousel row: on setup it finds the home adapter, and on each bind whose model has the
 * refresh flag set it rebuilds the Banner from the model's BannerV5 list. The height is first set
 * from the first item's stated width and height, then corrected once Glide reports the real size
 * of the first image. A load counter makes results from an older rebuild be ignored. Clicks go to
 * the home adapter's listener.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.GlideImageLoader2;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabToday.entity.BxBannerModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeTodayHotNewV5Adapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class BxBannerVH extends BaseNewViewHolder<BxBannerModel> {

    @BindView(R2.id.banner2)
    Banner banner;

    private HomeTodayHotNewV5Adapter homeAdapter;
    /**
     * Incremented on every rebuild; a Glide callback acts only if the value it captured still
     * matches.
     */
    private int bannerLoadId;

    public BxBannerVH(ViewGroup parent) {
        super(parent, R.layout.item_bx_banner);
    }

    @Override
    public void initView() {
        super.initView();
        if (getAdapter() instanceof HomeTodayHotNewV5Adapter) {
            homeAdapter = (HomeTodayHotNewV5Adapter) getAdapter();
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
    }

    @Override
    protected void convert(BxBannerModel v, int po) {
        if (homeAdapter != null) {
            //每个轮播都得有个不同的id
            banner.setId(getCurPosition() + homeAdapter.getID());
        }
        try {
            itemView.setVisibility(View.VISIBLE);
            if (v.isRefresh()) {
                initBanner((List) v.data);
                // Clearing the flag stops later rebinds of the same model from restarting the
                // carousel until the flag is set again.
                v.setRefresh(false);
            }
        } catch (Exception e) {
            // Any exception while building hides the whole row instead of failing the bind.
            itemView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void initBanner(List<BannerV5> banners) {
        // The counter moves even for an empty list, so a pending load from an earlier list is
        // dropped.
        final int loadId = ++bannerLoadId;
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        List<String> urls = new ArrayList<>();
        for (BannerV5 b : banners) {
            urls.add(b.pic);
        }
        banner.setOnBannerListener(position -> {
            if (homeAdapter != null && homeAdapter.listener != null) {
                homeAdapter.listener.onClickBanner(banners.get(position));
            }
        });

        double originalScale = ((float)banners.get(0).width)/banners.get(0).height;
        // Posting waits until the view has been laid out, so getWidth returns the real width
        // rather than 0.
        banner.post(new Runnable() {
            @Override
            public void run() {
                int width = banner.getWidth();
                setBannerLayoutParams(width, originalScale);
                setBanner(urls);

                Glide.with(context).asBitmap()
                    .load(urls.get(0)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        double scale = (float) resource.getWidth() / resource.getHeight();
                        // Only the newest rebuild may resize: for width 1080 and a stated size of
                        // 750x300, the first height is ceil(1080 / 2.5) = 432, and a real 2:1
                        // image then resets it to 540 and restarts the carousel.
                        if (loadId == bannerLoadId && scale != originalScale){
                            setBannerLayoutParams(width, scale);
                            setBanner(urls);
                        }
                    }
                });
            }
        });
    }

    private void setBanner(List<String> urls){
        banner.setImageLoader(new GlideImageLoader2());
        //设置图片集合
        banner.setImages(urls);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void setBannerLayoutParams(int width, double scale){
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) Math.ceil((float) width / scale);
        banner.setLayoutParams(layoutParams);
    }
}
