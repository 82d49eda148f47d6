/*
 * Shows a home-feed row with an auto-playing image carousel above a paged grid of brand tiles,
 * both filled from one BxBrandModel. convert rebuilds both parts only when the model is flagged
 * for refresh, and then clears the flag. Each part posts a runnable so it can read its laid-out
 * width. It sizes itself from the first item's declared width-to-height ratio, then corrects that
 * size once Glide returns the real bitmap. The brand grid is cut into pages of up to nine tiles,
 * one HomeBrandFragment per page, with indicator images that onMyPageSelected keeps in step with
 * the selected page.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabToday.entity.BxBrandModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeTodayHotNewV5Adapter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.view.HomeBrandFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class BxBrandVH extends BaseNewViewHolder<BxBrandModel> {

    @BindView(R.id.banner_brand)
    Banner banner;
    @BindView(R.id.viewpager_brand)
    ViewPager viewpager;
    //指示器图标
    @BindView(R.id.layout_indicator)
    LinearLayout layout_indicator;

    /**
     * Set in initView only when the owning adapter is a HomeTodayHotNewV5Adapter, so it may be
     * null; the view ids, the banner click handler and the fragment-manager choice check for that.
     */
    private HomeTodayHotNewV5Adapter homeAdapter;

    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Pages handed to MyViewPagerAdapter; initBrand appends one HomeBrandFragment per page of up
     * to nine brands.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Indicator views in page order, rebuilt by createIndicator, so index i belongs to pager
     * position i.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    private int indicatorSize;
    private int mIndicatorMargin = 0;
    /**
     * Index of the indicator that currently shows the selected drawable; initBrand resets it to 0
     * before the first selection.
     */
    private int lastPosition = 1;
    private int leftAndRightBrandItemPadding = DensityUtil.dp2px(9);
    private int topAndBottomBrandItemPadding = DensityUtil.dp2px(11);
    /**
     * Pixel height of one brand tile, worked out in setBrandHeight, then read by initBrand for the
     * pager height and passed to every page.
     */
    private int brandItemHeight;
    /**
     * Bumped on each initBanner call, so a late Glide callback can tell whether it still belongs
     * to the newest banner data.
     */
    private int bannerLoadId;


    public BxBrandVH(ViewGroup parent) {
        super(parent, R.layout.item_bx_brand2);
    }

    @Override
    public void initView() {
        super.initView();
        if (getAdapter() instanceof HomeTodayHotNewV5Adapter) {
            homeAdapter = (HomeTodayHotNewV5Adapter) getAdapter();
        }
        banner.setBannerStyle(1);
        indicatorSize = DisplayUtils.getScreenWidth(context) / 80;
    }

    @Override
    protected void convert(final BxBrandModel bean, int position) {
        if (homeAdapter != null) {
            // Ids come from the item position plus the adapter's base id, offset by 100 and 101,
            // so the pager and the banner in one row get different ids.
            viewpager.setId(getCurPosition() + homeAdapter.getID() - 100);
            banner.setId(getCurPosition() + homeAdapter.getID() - 101);
        }
        try {
            itemView.setVisibility(View.VISIBLE);
            // Work is done only for a model marked for refresh, and the flag is cleared
            // afterwards; rebinding the same model while scrolling leaves the carousel and pages
            // as they are.
            if (bean.isRefresh()) {
                initBanner(bean.bannerList);
                setBrandHeight(bean.data);
                bean.setRefresh(false);
            }
        } catch (Exception e) {
            // Any failure while building hides the whole row rather than showing a half-built one.
            itemView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void initBanner(final List<BannerV5> bannerList) {
        // Captured per call; if initBanner runs again before the bitmap arrives, loadId no longer
        // equals bannerLoadId and the older callback does nothing.
        final int loadId = ++bannerLoadId;
        if (bannerList != null && !bannerList.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            final List<String> imageUrls = new ArrayList<>();
            // Each BannerV5 is read as a Goods for its pic URL; the list keeps bannerList order,
            // so a click position maps straight back to its item.
            for (Goods goods : bannerList) {
                imageUrls.add(goods.pic);
            }
            banner.setOnBannerListener(position -> {
                if (homeAdapter == null || homeAdapter.listener == null)
                    return;
                homeAdapter.listener.onClickBrandBanner(bannerList.get(position));
            });
            // The cast makes the division floating-point: a declared size of 750 by 300 gives 2.5
            // rather than 2.
            final double originalScale = (float) bannerList.get(0).width / bannerList.get(0).height;
            // Posted because the banner has no width until layout; the runnable reads the width
            // once and reuses it for both sizing passes.
            banner.post(new Runnable() {
                @Override
                public void run() {
                    final int bannerWidth = banner.getWidth();
                    //1、先适配原图片比例
                    setBannerLayoutParams(bannerWidth, originalScale);
                    setBanner(imageUrls);
                    //2、按实际图片比例修正
                    Glide.with(context).asBitmap().load(imageUrls.get(0)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            double scale = (float) resource.getWidth() / resource.getHeight();
                            // Declared 750x300 (2.5) but a real bitmap of 1080x540 (2.0) means a
                            // 1080-wide banner is resized from 432 to 540 high and restarted with
                            // the same URLs.
                            if (loadId == bannerLoadId && scale != originalScale) {
                                setBannerLayoutParams(bannerWidth, scale);
                                setBanner(imageUrls);
                            }
                        }
                    });
                }
            });
        } else {
            // A null or empty list hides the carousel, and no click listener or load is set up.
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Sets loader, images, transition and interval again, then starts playback; initBanner may
     * call this twice, once for each sizing pass.
     */
    private void setBanner(List<String> imageUrls) {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        //设置图片集合
        banner.setImages(imageUrls);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void setBrandHeight(final List<BannerV5> bannerList) {
        // The FragmentActivity check matters because initBrand may fall back to the activity's
        // support fragment manager; no brands means no pager at all.
        if (!(context instanceof FragmentActivity) || bannerList == null || bannerList.isEmpty()) {
            viewpager.setVisibility(View.GONE);
            return;
        }
        viewpager.setVisibility(View.VISIBLE);
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                final double originalScale = (float) bannerList.get(0).width / bannerList.get(0).height;
                // Tile width is a third of the pager minus horizontal padding: a 990 px pager with
                // 9dp at 27 px gives 330 - 27 = 303 px, and a 1.5 ratio makes the tile 202 px
                // high.
                brandItemHeight = (int) ((viewpager.getWidth() / 3 - leftAndRightBrandItemPadding) / originalScale);
                Glide.with(context).asBitmap().load(bannerList.get(0).pic).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        double scale = (float) resource.getWidth() / resource.getHeight();
                        // The first brand's real bitmap ratio replaces the declared one when they
                        // differ, using the same formula.
                        if (scale != originalScale) {
                            brandItemHeight = (int) ((viewpager.getWidth() / 3 - leftAndRightBrandItemPadding) / scale);
                        }
                        initBrand(bannerList);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // If the image fails to load, the pages are still built with the height
                        // from the declared ratio.
                        initBrand(bannerList);
                    }
                });
            }
        });
    }

    /**
     * Needs brandItemHeight to be set already, so it is only called from the Glide callbacks in
     * setBrandHeight.
     */
    private void initBrand(final List<BannerV5> bannerList) {
        ViewGroup.LayoutParams params = viewpager.getLayoutParams();
        // Three tiles per row, capped at three rows: 7 brands give 3 rows, and 10 brands give 4,
        // cut back to 3.
        int rowNumber = (int) Math.ceil(Double.valueOf(bannerList.size()) / 3);
        if (rowNumber > 3) {
            rowNumber = 3;
        }
        // Each row adds one tile height plus the vertical padding, so 3 rows of 202 px with 11dp
        // at 33 px make 705 px.
        params.height = brandItemHeight * rowNumber + topAndBottomBrandItemPadding * rowNumber;
        viewpager.setLayoutParams(params);
        try {
            // Old pages are removed from the pager before the new set is built; a failure here is
            // only logged.
            if (myViewPagerAdapter != null) {
                myViewPagerAdapter.clear(viewpager);
                myViewPagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nine brands per page: 10 brands give 2 pages, and the indicator is built for that count.
        int pageNumber = (int) Math.ceil(Double.valueOf(bannerList.size()) / 9);
        createIndicator(pageNumber);
        for (int i = 0; i < pageNumber; i++) {
            int limit = 9;
            int start = i * limit;
            int end = start + limit;
            // The last page is cut short at the list end: with 10 brands, page 1 covers index 9
            // only.
            if (end > bannerList.size()) {
                end = bannerList.size();
            }
            // subList is a view backed by bannerList, so each page refers to the same BannerV5
            // objects.
            List<BannerV5> bannerV5s = bannerList.subList(start, end);
            HomeBrandFragment homeBrandFragment = HomeBrandFragment.newInstance(bannerV5s, i, brandItemHeight);
            mFragmentList.add(homeBrandFragment);
        }


        String[] title = new String[pageNumber];
        //适配多层listview
        if (homeAdapter != null && homeAdapter.getFragmentManager() != null) {
            // The holder's adapter's fragment manager is preferred; the activity's support
            // fragment manager is the fallback.
            myViewPagerAdapter = new MyViewPagerAdapter(homeAdapter.getFragmentManager(), title, mFragmentList);
        } else {
            myViewPagerAdapter = new MyViewPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), title, mFragmentList);
        }

        //给ViewPager设置adapter,底层根据设置的fragment数更新控制页面的view
        viewpager.setAdapter(myViewPagerAdapter);
        // With a limit of page count minus one, every brand page stays alive once created.
        viewpager.setOffscreenPageLimit(mFragmentList.size() - 1);
        // Listeners from an earlier build are dropped, so each swipe fires onMyPageSelected once.
        viewpager.clearOnPageChangeListeners();
        lastPosition = 0;
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                onMyPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Resets the indicator and passes homeAdapter to page 0 straight away, since
        // setCurrentItem(0) on a fresh adapter need not trigger onPageSelected.
        onMyPageSelected(0);
        viewpager.setCurrentItem(0);
    }

    private void onMyPageSelected(int position) {
        // Moves the highlight from lastPosition to position only when indicators exist; with a
        // single page the list is empty and this step is skipped.
        if (indicatorImages.size() > lastPosition) {
            indicatorImages.get(lastPosition).setImageResource(R.drawable.index_banner_n_2);
            indicatorImages.get(position).setImageResource(R.drawable.index_banner_p_2);
            lastPosition = position;
        }
        //把adapter传给当前页
        if (mFragmentList != null && mFragmentList.size() > position) {
            // Each page receives homeAdapter when it becomes selected, not when it is created.
            if (mFragmentList.get(position) instanceof HomeBrandFragment) {
                ((HomeBrandFragment) mFragmentList.get(position)).setHomeAdapter(homeAdapter);
            }
        }
    }

    /**
     * 创建指示器
     */
    private void createIndicator(int infosSize) {
        // Any error while clearing the old indicators is ignored, so a new set can still be built.
        try {
            indicatorImages.clear();
            layout_indicator.removeAllViews();
        } catch (Exception e) {
        }
        // Zero or one page needs no indicator, so the strip is hidden and the list stays empty.
        if (infosSize <= 1) {
            layout_indicator.setVisibility(View.GONE);
            return;
        }
        layout_indicator.setVisibility(View.VISIBLE);

        for (int i = 0; i < infosSize; i++) {
            ImageView indicator = new ImageView(layout_indicator.getContext());
            indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each indicator is a 15dp by 1dp bar, and mIndicatorMargin adds space on both sides
            // of it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dp2px(15), DensityUtil.dp2px(1));
            params.leftMargin = mIndicatorMargin;
            params.rightMargin = mIndicatorMargin;
            // Indicator 0 starts selected to match the pager opening on page 0.
            if (i == 0) {
                indicator.setImageResource(R.drawable.index_banner_p_2);
            } else {
                indicator.setImageResource(R.drawable.index_banner_n_2);
            }
            indicatorImages.add(indicator);
            layout_indicator.addView(indicator, params);
        }
    }

    /**
     * @param bannerWidth  banner宽度
     * @param originalRate 图片宽高比
     */
    private void setBannerLayoutParams(int bannerWidth, double originalRate) {
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Height is width divided by ratio, rounded up: 1080 px at a 2.3 ratio gives 469.57, so
        // 470 px.
        params.height = (int) Math.ceil(bannerWidth / originalRate);
        banner.setLayoutParams(params);
    }
}
