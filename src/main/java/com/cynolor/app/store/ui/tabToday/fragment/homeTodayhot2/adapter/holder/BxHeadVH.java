/*
 * Renders the home feed header: a banner with a custom dash indicator, a horizontally paged set of
 * function icons with its own indicator over an optional background image, and a vertical list of
 * advert images. initView wires the layout managers and adapters. convert rebuilds all three
 * sections only while the model's refresh flag is set, then clears the flag. Each indicator keeps
 * a list of dash ImageViews plus the index of the last lit dash, and the page callbacks update
 * both. Banner and advert clicks go to the owning adapter's listener when there is one.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.sdks.glide.GlideImageLoader2;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabToday.entity.BxBannerAndFunctionModel;
import com.cynolor.app.store.ui.tabToday.entity.BxFunction;
import com.cynolor.app.store.ui.tabToday.entity.BxIconModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.BxIconAdapter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeTodayHotNewV5Adapter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.head.BxBigImageVH;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BxHeadVH extends BaseNewViewHolder<BxBannerAndFunctionModel> {
    @BindView(R2.id.banner)
    Banner       banner;
    @BindView(R2.id.layout_indicator)
    LinearLayout layout_indicator;
    @BindView(R2.id.layout_indicator_function)
    LinearLayout layout_indicator_func;
    @BindView(R2.id.layout_function)
    View         layout_func_list;
    @BindView(R2.id.img_function)
    ImageView    iv_func_list;
    @BindView(R2.id.mFuncList)
    RecyclerView mFuncList;
    @BindView(R2.id.layout_adv)
    RecyclerView img_list;

    /**
     * Set only when the holder's adapter is a HomeTodayHotNewV5Adapter. Otherwise it stays null,
     * and the click handlers check for that.
     */
    private HomeTodayHotNewV5Adapter homeAdapter;

    /**
     * Banner indicator dashes, one per banner image, in page order.
     */
    private List<ImageView> indicatorImages     = new ArrayList<>();
    /**
     * Icon indicator dashes, one per page of icons.
     */
    private List<ImageView> indicatorImagesIcon = new ArrayList<>();
    /**
     * Index of the lit banner dash. It is reset to 1 whenever dashes are rebuilt, so selecting
     * page 0 first dims dash 1 and lights dash 0.
     */
    private int             lastPosition        = 1;
    private int             lastPositionIcon    = 1;
    /**
     * Counts banner rebuilds. The async size probe compares against it, so a late result for an
     * older banner list is ignored.
     */
    private int             bannerLoadId;
    /**
     * Kept so the previous scroll listener can be removed before a new one is added, which leaves
     * a single active listener across rebuilds.
     */
    private RecyclerView.OnScrollListener funcScrollListener;

    public BxIconAdapter           functionAdapter = new BxIconAdapter();
    private LinearLayoutManager    layoutManager;
    /**
     * Adapter for the advert list; every row is a BxBigImageVH, whatever the view type.
     */
    private BaseNewAdapter imgAdapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new BxBigImageVH(parent);
        }
    };

    public BxHeadVH(ViewGroup parent) {
        super(parent, R.layout.item_bx_head);
    }

    @Override
    public void initView() {
        super.initView();
        // When getAdapter() is another type, homeAdapter stays null and clicks are not forwarded.
        if (getAdapter() instanceof HomeTodayHotNewV5Adapter) {
            homeAdapter = (HomeTodayHotNewV5Adapter) getAdapter();
        }

        //banner和功能区
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);

        // Horizontal list that holds one page of icons per item.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mFuncList.setLayoutManager(layoutManager);
        functionAdapter.bindToRecyclerView(mFuncList);
        functionAdapter.setHomeAdapter(homeAdapter);

        // PagerSnapHelper makes each fling settle on exactly one icon page.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mFuncList);

        // The default orientation is vertical, so the advert images stack.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        img_list.setLayoutManager(layoutManager2);
        img_list.setAdapter(imgAdapter);
    }

    @Override
    protected void convert(BxBannerAndFunctionModel item, int position) {
        // Without data nothing changes, and the row keeps whatever visibility it had.
        if (item.data == null) {
            return;
        }

        try {
            // Shown again in case an earlier bind hid it after an exception.
            itemView.setVisibility(View.VISIBLE);

            // Sections are rebuilt only while the flag is set. Clearing it afterwards makes later
            // binds of the same model skip the rebuild.
            if (item.isRefresh()) {
                initBanner(item.data.bannerList, item.getTitleHeight(), !CollectionUtil.isEmptyOrNull(item.data.menuList));
                initFuncList(item.data.menuList, item.data.functionBackground);
                initAdvertAd(item.data.advertListOne);

                item.setRefresh(false);
            }

        } catch (Exception e) {
            // Any exception during the rebuild hides the whole header rather than leaving it half
            // built.
            itemView.setVisibility(View.GONE);

            e.printStackTrace();
        }
    }

    private void initBanner(List<BannerV5> bannersList, int funcHeight, boolean isHaveFunction) {
        // Incremented before the empty check, so even an empty rebuild invalidates a size probe
        // still pending from an earlier list.
        final int loadId = ++bannerLoadId;
        if (bannersList != null && !bannersList.isEmpty()) {
            banner.setVisibility(View.VISIBLE);

            //Indicator
            createIndicator(bannersList.size(), isHaveFunction);

            List<String> bannerUrls = new ArrayList<>();
            for (BannerV5 banner : bannersList) {
                bannerUrls.add(banner.pic);
            }

            // position indexes bannersList, which is in the same order as the URLs given to the
            // banner.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (homeAdapter != null && homeAdapter.listener != null) {
                        homeAdapter.listener.onClickBannerTop(bannersList.get(position));
                    }
                }
            });

            //设置默认比例
            double originalScale = (float) bannersList.get(0).width / bannersList.get(0).height;
            // The first banner's declared width/height sets a provisional size. For example,
            // 750x300 gives 2.5, and a 1080px screen then gives a 432px-tall banner. The float
            // cast keeps 750/300 from truncating to 2.
            int    bannerWidth   = DisplayUtils.getScreenWidth(context);
            setBannerLayoutParams(bannerWidth, originalScale);
            // The banner starts right away at the provisional size, before the real image size is
            // known.
            setBanner(bannerUrls);

            //获取实际比例
            Glide.with(context)
                    .asBitmap()
                    .load(bannerUrls.get(0))
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap's real pixel ratio may differ from the declared one.
                            double bannerRealScale = (float) resource.getWidth() / resource.getHeight();
                            // Resize and restart only if this is still the latest banner list and
                            // the ratio changed; the exact comparison lets any difference trigger
                            // it.
                            if (loadId == bannerLoadId && bannerRealScale != originalScale) {
                                setBannerLayoutParams(bannerWidth, bannerRealScale);
                                setBanner(bannerUrls);
                            }
                        }
                    });
            // Page changes drive the custom dash indicator; only onPageSelected is used.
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
        } else {
            // With no banners the dashes are cleared and the banner turns INVISIBLE, so it still
            // occupies a 35dp-high slot.
            createIndicator(0, isHaveFunction);
            banner.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(35);
            banner.setLayoutParams(layoutParams);
        }
    }

    private void setBanner(List<String> bannerUrls) {
        // Loader, images, animation and the 3000ms delay are set again on every call before
        // start().
        banner.setImageLoader(new GlideImageLoader2());
        banner.setImages(bannerUrls);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.start();

        // Lights the first dash to match the restarted banner.
        onMyPageSelected(0);
    }

    private void initFuncList(List<BxFunction> funcList, String functionBackground) {
        // A null or empty list hides the whole function area.
        if (null != funcList && !funcList.isEmpty()) {
            layout_func_list.setVisibility(View.VISIBLE);
            functionAdapter.setAll(funcList.size());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_func_list.getLayoutParams();
            int functionLine = 1;

            // More icons than one row holds (getFuncSpanCount) means two rows at 88dp each.
            if (funcList.size() > functionAdapter.getFuncSpanCount()) {
                functionLine = 2;
            }

            int funcHeight = DensityUtil.dp2px(88) * functionLine;
            // This sum also becomes the container's height. Without a background image, 10.5dp is
            // added, so two rows give 176dp + 10.5dp.
            int funcHeightAll = layoutParams.height = funcHeight + (StringUtils.isEmpty(functionBackground) ? DensityUtil.dp2px(10.5f) : 0);

            // A negative top margin of one fifteenth of the screen width pulls the area up, for
            // example by 72px on a 1080px screen.
            layoutParams.topMargin = -(int)(DisplayUtils.getScreenWidth(context) / 15.0f);
            layout_func_list.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams layoutParamsList = (ViewGroup.MarginLayoutParams) mFuncList.getLayoutParams();
            // The list itself gets only the row height, without the 10.5dp extra.
            layoutParamsList.height = funcHeight;
            mFuncList.setLayoutParams(layoutParamsList);

            if (StringUtils.isNotBlank(functionBackground)) {
                // With a background image, the list is transparent so the image behind it shows
                // through.
                mFuncList.setBackgroundResource(R.color.transparent);

                BsnlGlideUtil.load(iv_func_list.getContext(), iv_func_list, functionBackground, false);

                // The background is loaded again as a bitmap only to read its aspect ratio.
                Glide.with(layout_func_list.getContext()).asBitmap().load(functionBackground).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        double bannerRealScale = (float) resource.getWidth() / resource.getHeight();

                        // Height the background needs at the container's current width. Before
                        // layout that width is 0, so v is 0.
                        double v = layout_func_list.getWidth() / bannerRealScale;

                        // The container only grows; it never drops below the height computed for
                        // the icon rows.
                        if (v > funcHeightAll) {
                            layoutParams.height = (int) v;
                            layout_func_list.setLayoutParams(layoutParams);

                            BsnlGlideUtil.load(iv_func_list.getContext(), iv_func_list, functionBackground, false);
                        }
                    }
                });
            } else {
                // Without a background, the list gets its own rounded white background and the
                // image view is cleared to transparent.
                mFuncList.setBackgroundResource(R.drawable.bg_white_round_2dp);
                iv_func_list.setImageResource(R.color.transparent);
            }

            //pager
            List<BxIconModel> pageList = new ArrayList<>();

            // Pages = ceil(icons / per-page size). For example, 12 icons at 10 per page give 2
            // pages.
            int        size  = functionAdapter.getPageCount();
            int        page  = (int) Math.ceil(Double.valueOf(funcList.size()) / size);
            BxIconModel model;

            for (int i = 0; i < page; i++) {
                model = new BxIconModel();

                int f = i * size;
                int t = f + size;

                // The last page is cut at the end of the list: with 12 icons and 10 per page, the
                // second page is subList(10, 12).
                if (t >= funcList.size()) {
                    t = funcList.size();
                }

                // subList returns a view backed by funcList, not a copy.
                model.data = funcList.subList(f, t);
                pageList.add(model);
            }
            // One dash per page; a single page hides the indicator.
            createIndicatorIcon(page);
            functionAdapter.setNewData(pageList);
            // Drops the listener from a previous rebuild; on the first rebuild the field is null
            // and nothing is removed.
            mFuncList.removeOnScrollListener(funcScrollListener);
            mFuncList.addOnScrollListener(funcScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                        // The page is re-read when a scroll settles and when a drag starts. Any
                        // non-positive first visible item maps to page 0, and errors from the
                        // lookup are ignored.
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            try {
                                int firstVisibleItem = functionAdapter.getFirstVisibleItem();
                                onMyPageSelectedIcon(firstVisibleItem <= 0 ? 0 : firstVisibleItem);
                            } catch (Exception e) {
                            }
                            break;
                    }
                }
            });

        } else {
            layout_func_list.setVisibility(View.GONE);
        }
    }

    private void initAdvertAd(List<BannerV5> list) {
        // A null or empty list hides the advert list.
        if (null == list || list.isEmpty()) {
            img_list.setVisibility(View.GONE);
        } else {
            img_list.setVisibility(View.VISIBLE);
            // The adverts are copied into a fresh list before it goes to the adapter.
            List<BannerV5> datas = new ArrayList<>();
            for (BannerV5 banner : list) {
                datas.add(banner);
            }
            imgAdapter.setNewData(datas);
            // The click listener is set again on each rebuild and forwards the tapped banner to
            // the home adapter's listener when present.
            imgAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<BxBigImageVH, BannerV5>() {
                @Override
                public void onItemClick(BxBigImageVH viewHolder, BannerV5 item) {
                    if (homeAdapter != null && homeAdapter.listener != null) {
                        homeAdapter.listener.onClickAdvertAd(item);
                    }
                }
            });
        }
    }


    /************************************************/
    //banner
    /************************************************/
    private void createIndicator(int child, boolean isHaveFunction) {
        // Clears the state left by any previous banner list before building new dashes.
        try {
            lastPosition = 1;
            indicatorImages.clear();
            layout_indicator.removeAllViews();
        } catch (Exception e) {
        }
        // Zero or one banner needs no indicator. The dash list stays empty, so onMyPageSelected's
        // size check makes it do nothing.
        if (child <= 1) {
            layout_indicator.setVisibility(View.GONE);
            return;
        }
        layout_indicator.setVisibility(View.VISIBLE);

        for (int i = 0; i < child; i++) {
            ImageView iv = new ImageView(layout_indicator.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The dashes share 144dp with a 14dp floor: 5 banners give 28dp each, while 12 give
            // 12dp, which is raised to 14dp.
            int width = 144 / child;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(Math.max
                    (width, 14)), DensityUtil.dp2px(1));
            // The first dash starts lit and the rest start dimmed.
            if (i == 0) {
                iv.setImageResource(R.drawable.index_banner_white);
            } else {
                iv.setImageResource(R.drawable.index_banner_white_50);
            }
            indicatorImages.add(iv);
            layout_indicator.addView(iv, params);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_indicator.getLayoutParams();
        // Dashes sit 40dp above the bottom when a function area follows, and 15dp otherwise.
        if (isHaveFunction) {
            layoutParams.bottomMargin = DensityUtil.dp2px(40);
        } else {
            layoutParams.bottomMargin = DensityUtil.dp2px(15);
        }
        layout_indicator.setLayoutParams(layoutParams);
    }

    private void onMyPageSelected(int position) {
        try {
            // Skips when there are no more dashes than lastPosition, for example an empty list.
            // Any other failure is only printed.
            if (indicatorImages.size() > lastPosition) {
                indicatorImages.get(lastPosition).setImageResource(R.drawable.index_banner_white_50);
                indicatorImages.get(position).setImageResource(R.drawable.index_banner_white);
                lastPosition = position;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /************************************************/
    //功能列表
    /************************************************/
    private void createIndicatorIcon(int child) {
        try {
            // Same reset as the banner indicator, applied to the icon pages.
            lastPositionIcon = 1;
            indicatorImagesIcon.clear();
            layout_indicator_func.removeAllViews();
        } catch (Exception e) {
        }
        // One page or none hides the icon indicator.
        if (child <= 1) {
            layout_indicator_func.setVisibility(View.GONE);
            return;
        }
        layout_indicator_func.setVisibility(View.VISIBLE);

        for (int i = 0; i < child; i++) {
            ImageView iv = new ImageView(layout_indicator_func.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Icon dashes have a fixed 14dp width, unlike the banner dashes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(14), DensityUtil.dp2px(1));
            if (i == 0) {
                iv.setImageResource(R.drawable.index_banner_black_50);
            } else {
                iv.setImageResource(R.drawable.index_banner_black_50);
            }
            indicatorImagesIcon.add(iv);
            layout_indicator_func.addView(iv, params);
        }

        // Lights the dash for the adapter's first visible page, with negative values clamped to 0.
        int firstVisibleItem = functionAdapter.getFirstVisibleItem();
        onMyPageSelectedIcon(firstVisibleItem < 0 ? 0 : firstVisibleItem);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_indicator_func.getLayoutParams();
        // Icon dashes sit 5dp above the bottom.
        layoutParams.bottomMargin = DensityUtil.dp2px(5);
        layout_indicator_func.setLayoutParams(layoutParams);
    }

    private void onMyPageSelectedIcon(int position) {
        try {
            // Same guard and swap as onMyPageSelected, using the dark dash images.
            if (indicatorImagesIcon.size() > lastPositionIcon) {
                indicatorImagesIcon.get(lastPositionIcon).setImageResource(R.drawable.index_banner_black_50);
                indicatorImagesIcon.get(position).setImageResource(R.drawable.index_banner_black);
                lastPositionIcon = position;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按宽高比设置banner尺寸
     *
     * @param screenWidth 屏幕宽度
     * @param scale       宽高比
     */
    private void setBannerLayoutParams(int screenWidth, double scale) {
        // Width is the given screen width. Height is width / ratio rounded up, so 1080 / 1.7 =
        // 635.29 becomes 636.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (Math.ceil(screenWidth / scale));
        banner.setLayoutParams(layoutParams);
    }
}
