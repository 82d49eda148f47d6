/*
 * Shows a list of home banners as an auto-scrolling carousel, with a custom row of indicator bars
 * below it. initView sizes the banner to the screen width minus 20dp at a 2:1 ratio. convert
 * rebuilds the carousel only when the model's refresh flag is set, then clears the flag.
 * initBanner first sizes the banner from the first item's declared width and height and starts it.
 * It sizes it again from the first image's real pixel ratio once that bitmap loads.
 * indicatorImages and lastPosition are shared: createIndicator rebuilds them, and onMyPageSelected
 * moves the highlight on each page change.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.home;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.GlideImageLoader2;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialBannerModel;
import com.cynolor.app.store.ui.tabMaterial.utils.HomeMaterialUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class HomeMaterialBannerVH extends BaseNewViewHolder<MaterialBannerModel> {
    private HomeMaterialAdapter homeMaterialAdapter;

    public HomeMaterialBannerVH(ViewGroup parent) {
        super(parent, R.layout.item_material_banner);
    }

    private int screenWidth = 0;//屏幕最大宽度
    /**
     * Every resize keeps this width and changes only the height.
     */
    private int bannerWidth = 0;//banner最大宽度


    @BindView(com.cynolor.app.R.id.banner)
    Banner banner;

    @BindView(com.cynolor.app.R.id.layout_indicator)
    LinearLayout layout_indicator;

    @Override
    public void initView() {
        super.initView();
        if (getAdapter() instanceof HomeMaterialAdapter) {
            homeMaterialAdapter = (HomeMaterialAdapter) getAdapter();
        }
        banner.setBannerStyle(0);
        screenWidth = DisplayUtils.getScreenWidth(context);
        // Example: on a 1080px screen at density 3, dp2px(20) is 60, so bannerWidth is 1020 and
        // the starting 2.0 ratio gives a height of 510.
        bannerWidth = screenWidth - DensityUtil.dp2px(20);
        setBannerLayoutParams(this.bannerWidth, 2.0);
    }

    @Override
    protected void convert(MaterialBannerModel bean, int position) {
        try {
            itemView.setVisibility(View.VISIBLE);
            // Clearing the flag after the rebuild means a later bind of the same model keeps the
            // running carousel instead of restarting it.
            if (bean.isRefresh()) {
                initBanner((List) bean.data);
                bean.setRefresh(false);
            }

        } catch (Exception e) {
            itemView.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    private List<ImageView> indicatorImages = new ArrayList<>();
    private int lastPosition = 1;

    /**
     * An empty or null list hides only the banner; the indicator row from an earlier list is left
     * as it was.
     */
    private void initBanner(final List<BannerV5> bannerV5List) {
        if (bannerV5List == null || bannerV5List.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);

        createIndicator(bannerV5List.size());
        final List<String> pics = new ArrayList<>();
        for (BannerV5 goods : bannerV5List) {
            pics.add(goods.pic);
        }

        banner.setOnBannerListener(position -> {
            HomeMaterialUtils.onClickBanner(context, bannerV5List.get(position));
        });

        // Example: a declared 750x375 gives 2.0, so a 1020px banner is 510 tall. A declared height
        // of 0 makes the ratio infinite or NaN, which gives a layout height of 0.
        final double originalScale = (float) bannerV5List.get(0).width / (float) bannerV5List.get(0).height;
        setBannerLayoutParams(bannerWidth, originalScale);
        setBanner(pics);

        // Posted to run on a later turn of the main thread. The first picture is loaded as a
        // bitmap only to read its true width-to-height ratio.
        banner.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).asBitmap().load(pics.get(0)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        float width = resource.getWidth();
                        float height = resource.getHeight();
                        double newScale = width / height;
                        // Both ratios come from float division, so an image whose pixels match its
                        // declared size compares equal and causes no second restart. Any other
                        // difference resizes and restarts the carousel.
                        if (newScale != originalScale) {
                            setBannerLayoutParams(bannerWidth, newScale);
                            setBanner(pics);
                        }

                    }
                });

            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onMyPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void setBanner(List<String> pics) {
        banner.setImageLoader(new GlideImageLoader2());
        banner.setImages(pics);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.start();
        onMyPageSelected(0);//先调用第一次

    }

    /**
     * Height is the width divided by the ratio, rounded up; e.g. 1020 / 2.0 = 510 and 1020 / 1.5 =
     * 680.
     */
    private void setBannerLayoutParams(int newWidth, double newScale) {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = (int) Math.ceil((double) newWidth / newScale);
        this.banner.setLayoutParams(layoutParams);
    }

    private void onMyPageSelected(int currentPosition) {
        try {
            // With one page or none the list is empty, so nothing changes. A position past the end
            // throws, and the catch below swallows it.
            if (indicatorImages.size() > lastPosition) {
                indicatorImages.get(lastPosition).setImageResource(R.drawable.index_banner_white_50);
                indicatorImages.get(currentPosition).setImageResource(R.drawable.index_banner_white);
                lastPosition = currentPosition;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createIndicator(int size) {
        try {
            // Reset happens before the size check, so a one-item list still removes bars left from
            // an earlier, longer list.
            indicatorImages.clear();
            lastPosition = 0;
            layout_indicator.removeAllViews();
        } catch (Exception e) {
        }
        if (size <= 1) {
            layout_indicator.setVisibility(View.GONE);
            return;
        }
        layout_indicator.setVisibility(View.VISIBLE);

        for (int index = 0; index < size; index++) {
            //显示下标
            ImageView img = new ImageView(layout_indicator.getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The bars share about 144dp but never go below 14dp. For example, 4 pages give 36dp
            // each, while 12 pages give 12, which is raised to 14dp. Each bar is 1dp tall.
            int width_ = 144 / size;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(Math.max(width_, 14)), DensityUtil.dp2px(1));
            if (index == 0) {
                img.setImageResource(R.drawable.index_banner_white);
            } else {
                img.setImageResource(R.drawable.index_banner_white_50);
            }
            indicatorImages.add(img);
            layout_indicator.addView(img, params);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_indicator.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(15);
        layout_indicator.setLayoutParams(layoutParams);
    }

}
