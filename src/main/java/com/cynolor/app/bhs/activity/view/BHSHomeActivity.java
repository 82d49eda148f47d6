/*
 * Builds a shopping home screen with a banner carousel, an icon grid, an ad-center list, a
 * hot-sale list, a marquee of share events and a tabbed goods pager, and fills each one from
 * presenter callbacks. onLazyLoad sends the presenter requests, and the IBHSHomeContract.View
 * methods below receive the results: they rebuild adapters or switch LoadSir states. The app-bar
 * offset listener writes the shared dy field, which drives the search-bar shrink in scrollSearch,
 * banner auto-scroll and whether the refresh header may move. A countdown Disposable follows the
 * current sale's remaining seconds and triggers an auto refresh when it ends. Pull to refresh,
 * login events and a reload tap all lead back into onLazyLoad.
 */
package com.cynolor.app.bhs.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.ClipBoardUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.PhoneUtils;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.util.bhs.DateUtil;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.AdDialog;
import com.cynolor.app.base.widget.dialog.bhs.SearchTipDialog;
import com.cynolor.app.base.widget.guideview.Guide;
import com.cynolor.app.base.widget.guideview.GuideBuilder;
import com.cynolor.app.base.widget.guideview.component.AddressListSearchGuideComponent;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.textview.BSNLMarqueeView2;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.bhs.activity.contract.IBHSHomeContract;
import com.cynolor.app.bhs.activity.presenter.BHSHomePresenter;
import com.cynolor.app.bhs.adapter.BHSBannerPagerAdapter;
import com.cynolor.app.bhs.adapter.BHSClassifyAdapter;
import com.cynolor.app.bhs.adapter.BHSHomeAdCenterAdapter;
import com.cynolor.app.bhs.adapter.BHSHotSaleAdapter;
import com.cynolor.app.bhs.entity.BHSAdCenter;
import com.cynolor.app.bhs.entity.BHSCategory;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSHome;
import com.cynolor.app.bhs.entity.BHSSuperHot;
import com.cynolor.app.bhs.fragment.view.BHSHomeGoodsListFragment;
import com.cynolor.app.bhs.sdk.BHSSensorsData;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.TabChangeBus;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * A Fragment through BaseLayzyFragment, so getContext() and getActivity() mean the host activity.
 * mPresenter, loadService, disposables, fromPage and isLogin are not declared here and come from
 * the base class.
 */
public class BHSHomeActivity extends BaseLayzyFragment<BHSHomePresenter> implements IBHSHomeContract.View {

    /**
     * Selecting a page recolors bgView. The app-bar listener stops auto-scroll when the bar is
     * fully collapsed and restarts it otherwise.
     */
    @BindView(R2.id.banner)
    UltraViewPager banner;
    @BindView(R2.id.smart_layout)
    SmartTabLayout smartLayout;

    /**
     * Takes a ColorDrawable built from the selected banner item's bgColor.
     */
    @BindView(R2.id.bgView)
    ImageView bgView;

    @BindView(R2.id.iv_order)
    ImageView ivOrder;//订单中心

    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;

    /**
     * Shows the next sale's start time formatted by DateUtil, or empty text when nextHotStartTime
     * is not positive.
     */
    @BindView(R2.id.tv_next_time)
    TextView tvNextTime;

    /**
     * tvHour, tvMinute and tvSecond receive the ':'-separated parts of the countdown text once per
     * second.
     */
    @BindView(R2.id.tv_hour)
    TextView tvHour;
    @BindView(R2.id.tv_minute)
    TextView tvMinute;
    @BindView(R2.id.tv_second)
    TextView tvSecond;

    @BindView(R2.id.rec_ad)
    RecyclerView recAd;
    /**
     * Laid out as a five-column grid in initView.
     */
    @BindView(R2.id.rec_classify)
    RecyclerView recClassify;
    @BindView(R2.id.rv_hot_sale)
    RecyclerView rvHotSale;
    @BindView(R2.id.tv_search)
    TextView tvSearch;

    /**
     * Its top margin is 65dp while the app bar is fully collapsed and 15dp otherwise; the left
     * margin stays at 15dp.
     */
    @BindView(R2.id.marqueeView)
    BSNLMarqueeView2 marqueeView;

    @BindView(R2.id.layout_root)
    RelativeLayout layoutRoot;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.app_bar)
    AppBarLayout layoutAppBar;

    /**
     * initView adds the status-bar height to this view. scrollSearch animates only while dy is at
     * most twice its height.
     */
    @BindView(R2.id.layout_title)
    View layoutTitle;

    /**
     * nesView and layoutViewPager are switched together: the pager shows when recommendList has
     * items, and the scroll view shows otherwise.
     */
    @BindView(R2.id.nes_view)
    NestedScrollView nesView;

    /**
     * Hidden whenever the hot-sale adapter holds no items, and shown again once it has some.
     */
    @BindView(R2.id.layout_superhot)
    LinearLayout layoutSuper;


    @BindView(R2.id.viewPager)
    ViewPager viewPager;


    @BindView(R2.id.layout_viewPager)
    FrameLayout layoutViewPager;


    /**
     * Set on each successful index result and passed to the hot-sale screen by the "more" button.
     * It is still null if that button is tapped before the first result.
     */
    private String currentHotId; //当前狂欢的ID


    /**
     * Replaced on every successful home result. The banner page listener reads its data source to
     * pick the background color.
     */
    private BHSBannerPagerAdapter bannerAdapter;
    private BHSHomeAdCenterAdapter homeAdCenterAdapter;
    private BHSClassifyAdapter classifyAdapter;
    private BHSHotSaleAdapter hotSaleAdapter;

    /**
     * Rebuilt whenever a home result has recommend categories. setGifAnimation, setTabSubtitle and
     * setTabWidth all read the current instance.
     */
    private MyViewPagerAdapter viewPagerAdapter;

    /**
     * Absolute app-bar offset in pixels: 0 when fully expanded, the total scroll range when fully
     * collapsed. The offset listener writes it; scrollSearch and the header edge callback read it.
     */
    private int dy;

    /**
     * Created on first use and reused for every clipboard prompt after that.
     */
    private SearchTipDialog searchTipDialog;


    /**
     * Cached in initView; scrollSearch changes its width and topMargin in place and reapplies it.
     */
    private ViewGroup.MarginLayoutParams searchLayoutParams;


    /**
     * initView sets these to the screen width minus 30dp and minus 62dp. At 1080px wide and 3x
     * density that gives 990px max and 894px min, so the search box can shrink by at most 96px.
     */
    private float LL_SEARCH_MIN_WIDTH;    //搜索框最小宽度-Min
    private float LL_SEARCH_MAX_WIDTH;  //搜索框最大宽度-Max


    /**
     * initView sets both to 10dp.
     */
    private float LL_SEARCH_MAX_TOP_MARGIN;//搜索框top距离-Max
    private float LL_SEARCH_MIN_TOP_MARGIN; //搜索框Min

    /**
     * initView leaves this at 15dp; the title's top margin starts from this value and falls as dy
     * grows.
     */
    private float TV_TITLE_MAX_TOP_MARGIN; //搜索框标题top距离-Max

    private ViewGroup.MarginLayoutParams titleLayoutParams;

    /**
     * Built with the fragment's root view. setGifAnimation later points it at the selected tab's
     * RecyclerView.
     */
    private ScrollUtils scrollUtils;

    @Override
    protected BHSHomePresenter createPresenter() {
        return new BHSHomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_home;
    }

    /**
     * initListener dereferences scrollUtils and the adapters created here, so this method has to
     * run first.
     */
    @Override
    public void initView() {
        scrollUtils = new ScrollUtils(getContext(), getView());
        BHSSensorsData.onEnter();
        // Makes room for the status bar, which onResume makes translucent, above the title row.
        BsnlStatusBarUtil.addBarHeigh(getContext(), layoutTitle);
        // Starts with no data; onAdCenterListResult fills it.
        homeAdCenterAdapter = new BHSHomeAdCenterAdapter(null);
        recAd.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recAd.setAdapter(homeAdCenterAdapter);

        classifyAdapter = new BHSClassifyAdapter();
        recClassify.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recClassify.setAdapter(classifyAdapter);

        // The indicator uses custom focus and normal images, is centered at the bottom 10dp above
        // the edge, and has 3dp between dots.
        banner.setBsnlBanner();
        banner.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM)
                .setFocusResId(R.mipmap.icon_bhs_banner_select)
                .setNormalResId(R.mipmap.icon_bhs_banner_normal)
                .setMargin(0, 0, 0, DisplayUtils.dip2px(getContext(), 10))
                .setIndicatorPadding(DisplayUtils.dip2px(getContext(), 3))
                .build();
        // Over-scroll and load-more are off, so the layout only pulls to refresh. It also ignores
        // drags that move mainly in the other direction.
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setDisableLoadMore(true);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);

        // LoadSir wraps layout_root to give loading, error and empty states. A reload tap shows
        // the loading state and requests everything again. The Transport customizes the empty
        // view.
        loadService = LoadSir.getDefault().register(getRootView().findViewById(R.id.layout_root), new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadService.showCallback(LoadingCallback.class);
                onLazyLoad();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty(context, view);
            }
        });

        hotSaleAdapter = new BHSHotSaleAdapter();
        rvHotSale.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHotSale.setAdapter(hotSaleAdapter);


        LL_SEARCH_MIN_TOP_MARGIN = DensityUtil.dp2px(10);
        LL_SEARCH_MAX_TOP_MARGIN = DensityUtil.dp2px(10);

        // getScreenWidth returns 0 for a null context, which would make both widths negative.
        LL_SEARCH_MAX_WIDTH = getScreenWidth(getContext()) - DensityUtil.dp2px(30);
        LL_SEARCH_MIN_WIDTH = getScreenWidth(getContext()) - DensityUtil.dp2px(30 + 32);


        TV_TITLE_MAX_TOP_MARGIN = 0;
        // scrollSearch lowers the title from this 15dp by half of dy.
        TV_TITLE_MAX_TOP_MARGIN = DensityUtil.dp2px(15);

        // Both casts need the parent layouts to hand out margin-capable params; scrollSearch
        // mutates these cached instances.
        titleLayoutParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
        searchLayoutParams = (ViewGroup.MarginLayoutParams) tvSearch.getLayoutParams();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        scrollUtils.setShare();

        // onResult calls refreshComplete to end the pull-to-refresh started here. Load-more is
        // disabled in initView, so onLoadingMore has nothing to do.
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                onLazyLoad();
            }

            @Override
            public void onLoadingMore() {

            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int newPosition) {
                try {
                    // Animates bgView's color change across layoutRoot. Exceptions are caught so
                    // that a failed transition still lets the new color be applied.
                    TransitionManager.beginDelayedTransition(layoutRoot, new Recolor());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The modulo maps the page index back onto the banner list. For example, index 7
                // with 3 banners selects item 1.
                ColorDrawable colorDrawable = new ColorDrawable(bannerAdapter.getDataSource().get(newPosition
                        % bannerAdapter.getDataSource().size()).bgColor);
                if (bgView != null && colorDrawable != null) {
                    bgView.setBackground(colorDrawable);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // verticalOffset runs from 0 when expanded to minus the total scroll range when collapsed;
        // it is stored as a positive dy.
        layoutAppBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            final int progress = appBarLayout.getTotalScrollRange();
            dy = Math.abs(verticalOffset);
            // If the scroll range is 0 and dy is 0, the fraction is 0/0f, which is NaN. NaN
            // matches neither branch, so only scrollSearch runs.
            if (progress >= dy) {
                // For example, a range of 400px and an offset of -100 gives dy 100 and a fraction
                // of 0.25, which takes the second branch.
                final float fraction = dy / (float) progress;
                // Fully collapsed: the banner is off screen, so it stops auto-scrolling and the
                // marquee moves down to 65dp.
                if (fraction == 1) {
                    if (banner != null) {
                        banner.disableAutoScroll();
                    }

                    if (marqueeView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marqueeView.getLayoutParams();
                        layoutParams.leftMargin = DensityUtil.dp2px(15);
                        layoutParams.topMargin = DensityUtil.dp2px(65);
                        marqueeView.setLayoutParams(layoutParams);
                    }
                } else if (fraction == 0 || (fraction > 0 && fraction < 1)) {
                    try {
                        // Any other position restarts auto-scroll with a 6000 ms interval.
                        // Exceptions are caught so the marquee update below still runs.
                        banner.setAutoScroll(6000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (marqueeView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marqueeView.getLayoutParams();
                        layoutParams.leftMargin = DensityUtil.dp2px(15);
                        layoutParams.topMargin = DensityUtil.dp2px(15);
                        marqueeView.setLayoutParams(layoutParams);
                    }
                }

                scrollSearch();
            }

        });



        // Returns true whenever the app bar is not fully expanded. The refresh header can then be
        // pulled only when dy is 0.
        refreshLayout.setOnHeaderEdgeDetectCallBack(new SmoothRefreshLayout.OnHeaderEdgeDetectCallBack() {
            @Override
            public boolean isNotYetInEdgeCannotMoveHeader(SmoothRefreshLayout frame, @Nullable View content, @Nullable IRefreshView header) {
                return dy != 0;
            }
        });

        // bannerJump returns a jump type; startAdTargetType acts on it only for TAOBAO_ACTIVITY.
        // The click is then recorded under the center-ad name.
        homeAdCenterAdapter.setOnClickListenerImg((data) -> {
            if (data != null) {
                String sAdType = data.bannerJump(getContext(), fromPage);
                startAdTargetType(sAdType, data);
                BHSSensorsData.onActiveClick(data.title);

                BxSensorsData.getBuilder().setEventKey("bhs.home.banner.click")
                        .appendExtraKey(data.id)
                        .appendExtraProperties("ad_id", data.id)
                        .appendExtraProperties("ad_name", "中部广告")
                        .track();
            }
        });

        // Items in the icon grid are cast to BHSGoods and sent through the same jump handling as
        // banners.
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            BHSGoods data = (BHSGoods) adapter.getData().get(position);
            String sAdType = data.bannerJump(getContext(), fromPage);
            startAdTargetType(sAdType, data);
            BHSSensorsData.onOperaClick(data.title);
            BxSensorsData.getBuilder().setEventKey("bhs.home.menu.click")
                    .appendExtraProperties("title", data.title)
                    .track();
        });


        // Opening a hot-sale item first goes through the presenter's share-count request.
        // onAddShareCount opens the detail page only if that request succeeds.
        hotSaleAdapter.setOnItemClickListener((adapter, view, position) -> {
            BHSGoods data = (BHSGoods) adapter.getData().get(position);
            mPresenter.addShareCount(data, data.id);
        });


        //登录事件监听
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe((LoginStatusBus bus) -> {
                    // Any login-status event reloads the whole page, so login-dependent data is
                    // fetched again.
                    if (bus != null) {
                        onLazyLoad();
                    }
                }));

        // When the bottom tab changes to position 2, the clipboard is checked for text to offer as
        // a search.
        disposables.add(RxBus.getDefault().toObservable(TabChangeBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe((TabChangeBus bus) -> {
                    if (bus != null) {
                        if (bus.isChange && bus.tabPosition == 2) {
                            getClipboardData();
                        }
                    }

                }));
    }


    /**
     * Turns dy into a narrower search box and a higher title while the app bar scrolls. For
     * example, with max width 990px, min 894px and a title margin of 45px, dy 40 gives width 950px
     * and title margin 25px. At dy 120 the width clamps to 894px and the title margin is -15px.
     */
    private void scrollSearch() {
        // Past twice the title height the title is hidden, and the search box keeps the size it
        // was last given.
        if (layoutTitle != null && dy <= layoutTitle.getHeight() * 2) {
            tvTitle.setVisibility(View.VISIBLE);

            // Max and min top margins are both 10dp and dy is never negative, so searchTopMargin
            // always ends at 10dp.
            float searchTopMargin = LL_SEARCH_MAX_TOP_MARGIN - dy;
            float searchWidth;
            float titleTopMargin;
            // The width shrinks by one pixel for each pixel of dy until it reaches the minimum
            // width.
            searchWidth = LL_SEARCH_MAX_WIDTH - (dy * 1.0f);
            // Moves half as fast as dy and is not clamped, so it can become negative and pull the
            // title upward.
            titleTopMargin = (float) (TV_TITLE_MAX_TOP_MARGIN - dy * 0.5);

            if (searchWidth < LL_SEARCH_MIN_WIDTH) {
                searchWidth = LL_SEARCH_MIN_WIDTH;
            }

            if (searchTopMargin < LL_SEARCH_MIN_TOP_MARGIN) {
                searchTopMargin = (LL_SEARCH_MIN_TOP_MARGIN);
            }

            if (searchWidth < LL_SEARCH_MIN_WIDTH) {
                searchWidth = (LL_SEARCH_MIN_WIDTH);
            }
            // The float values are truncated to int pixels before they are applied.
            titleLayoutParams.topMargin = (int) titleTopMargin;
            tvTitle.setLayoutParams(titleLayoutParams);

            searchLayoutParams.topMargin = (int) searchTopMargin;

            searchLayoutParams.width = (int) searchWidth;

            tvSearch.setLayoutParams(searchLayoutParams);
        } else if (tvTitle != null) {
            tvTitle.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Builds the zero-purchase ad dialog for the given url and attaches its listeners. Tapping the
     * ad opens BHSZeroBuyActivity with an empty string, and closing the dialog records a close
     * event.
     */
    private void showAdDialog(String url) {
        new AdDialog(getContext(), url).setOnClickListener(new AdDialog.OnDialogClick() {
            @Override
            public void onAdClick() {
                BHSZeroBuyActivity.self(getContext(), "");
            }

            @Override
            public void onAdClose() {
                BXSensorsDataSDK.Click.onHomePopClose();
            }
        });
    }


    /**
     * Handles three ids. Search opens the search screen and records the tap. The order button
     * opens the order centre only when isLogin(true) passes, but the tap is recorded either way.
     * More opens the hot-sale list for currentHotId.
     */
    @OnClick({R2.id.tv_search, R2.id.iv_order, R2.id.tv_more})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search) {
            BHSSearchActivity.startSelf(getContext());
            BHSSensorsData.onSearchClick();
            BxSensorsData.getBuilder().setEventKey("bhs.home.search.click")
                    .track();
        } else if (view.getId() == R.id.iv_order) {
            //退出登录状态检查
            if (isLogin(true)) {
                startActivity(BHSOrderCentreActivity.class);
            }

            BxSensorsData.getBuilder().setEventKey("bhs.home.button.click")
                    .appendExtraProperties("title", "订单按钮")
                    .track();
        } else if (view.getId() == R.id.tv_more) {
            BHSHotSaleActivity.self(getContext(), currentHotId);
        }
    }

    /**
     * @param sAdType 跳转类型，TAOBAO_ACTIVITY时跳转淘宝授权
     */
    private void startAdTargetType(String sAdType, BHSGoods data) {
        // Only the TAOBAO_ACTIVITY type is handled here. It needs a passing isLogin(true) check
        // and a true result from TaoBaoAPIUtil.OpenThirdAPP before the authorization screen opens
        // with the ad's target value and gotoWay.
        if (sAdType.equals("TAOBAO_ACTIVITY")) {
            if (isLogin(true)) {//退出登录状态检查
                if (TaoBaoAPIUtil.OpenThirdAPP(getContext(), "ALI")) {
                    TBAuthorizationActivity.startSelf(getContext(), data.adLinkObject.targetValue, data.gotoWay);
                }
            }
        }

    }


    @Override
    public void onResult(boolean isSuccess, BHSHome goodsHome) {
        // The refresh ends and the success state is shown before the outcome is checked; a failure
        // then switches to the error view at the end.
        refreshLayout.refreshComplete();

        loadService.showSuccess();
        if (isSuccess) {
            //轮播
            if (CollectionUtil.isEmptyOrNull(goodsHome.bannerList)) {
                goodsHome.bannerList = new ArrayList<>();
            }

            // The old adapter's click listener is removed before a fresh adapter replaces it.
            if (bannerAdapter != null) {
                bannerAdapter.setOnClickListener(null);
                bannerAdapter = null;
            }
            bannerAdapter = new BHSBannerPagerAdapter();
            banner.setAdapter(bannerAdapter);
            //设置轮播图组
            bannerAdapter.setDataSource(goodsHome.bannerList);
            // The banner is refreshed after the data source is set so it lays out the new items.
            banner.refresh();
            bannerAdapter.setOnClickListener((data, position) -> {
                String sAdType = data.bannerJump(getContext(), fromPage);
                startAdTargetType(sAdType, data);

                BHSSensorsData.onBannerClick(data.title);
                BxSensorsData.getBuilder().setEventKey("bhs.home.banner.click")
                        .appendExtraKey(data.id)
                        .appendExtraProperties("ad_id", data.id)
                        .appendExtraProperties("ad_name", "轮播广告")
                        .track();
            });

            //banner下图标
            if (!CollectionUtil.isEmptyOrNull(goodsHome.iconList)) {
                classifyAdapter.setNewData(goodsHome.iconList);
            }

            List<BHSCategory> listSubTitle = goodsHome.recommendList;

            // With categories present, the tabbed pager replaces the nested scroll view and gets
            // one BHSHomeGoodsListFragment per category, built from its cid, platform and title.
            if (!CollectionUtil.isEmptyOrNull(listSubTitle)) {
                nesView.setVisibility(View.GONE);
                layoutViewPager.setVisibility(View.VISIBLE);
                String[] titles = new String[listSubTitle.size()];
                List<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < listSubTitle.size(); i++) {
                    BHSCategory item = listSubTitle.get(i);
                    titles[i] = item.title;
                    fragments.add(BHSHomeGoodsListFragment.newInstance(item.cid, item.platform, item.title));
                }

                // The previous adapter's pages are cleared from viewPager before a new adapter
                // takes their place.
                if (viewPagerAdapter != null) {
                    viewPagerAdapter.clear(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                }
                viewPagerAdapter = new MyViewPagerAdapter(getActivity().getSupportFragmentManager(), titles, fragments);
                // A limit of one less than the page count keeps every tab page alive; 4 tabs gives
                // 3. With a single tab, ViewPager raises 0 to its minimum of 1.
                viewPager.setOffscreenPageLimit(fragments.size() - 1);
                viewPager.setAdapter(viewPagerAdapter);
                smartLayout.setViewPager(viewPager);

                // These helpers read tab views that smartLayout.setViewPager has just created, so
                // they must run after that call.
                setGifAnimation(0);
                setTabSubtitle(listSubTitle);
                setTabWidth();
                // Tab clicks and page swipes both call setGifAnimation, so the highlight follows
                // either kind of navigation.
                smartLayout.setOnTabClickListener(position -> {
                    BHSSensorsData.onClassClick(listSubTitle.get(position).title);
                    setGifAnimation(position);
                    BxSensorsData.getBuilder().setEventKey("bhs.home.tabs.click")
                            .appendExtraProperties("title", listSubTitle.get(position).title)
                            .track();
                });
            } else {
                // Without categories, the old pages and tab views are removed and the nested
                // scroll view is shown instead.
                if (viewPagerAdapter != null) {
                    viewPagerAdapter.clear(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    smartLayout.removeAllViews();
                }

                nesView.setVisibility(View.VISIBLE);
                layoutViewPager.setVisibility(View.GONE);
            }

            smartLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setGifAnimation(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Shown only once per install; see showGuideView.
            showGuideView();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 添加动画
     */
    private void setGifAnimation(int position) {
        // Points scrollUtils at the selected page's list, swallowing any failure. It then resets
        // every tab to the static round icon with 15dp text, and gives the selected tab a gif that
        // plays once and 18dp text.
        BHSHomeGoodsListFragment fragment;
        try {
            fragment = (BHSHomeGoodsListFragment) viewPagerAdapter.getItem(position);
            scrollUtils.setRecyclerView(fragment.recyclerview);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (smartLayout != null) {
            for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
                GifImageView imageView = (GifImageView) smartLayout.getTabAt(i).findViewById(R.id.iv_tab_icon);
                imageView.setImageResource(R.drawable.bhs_tab_round_home);
                imageView.setColorFilter(0);
                TextView textView = (TextView) smartLayout.getTabAt(i).findViewById(R.id.custom_text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }


            GifImageView imageView = (GifImageView) smartLayout.getTabAt(position).findViewById(R.id.iv_tab_icon);
            GifDrawable gifDrawable = null;
            try {
                gifDrawable = new GifDrawable(getResources(), R.mipmap.ic_gif_bhs_home);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A loop count of 1 plays the gif a single time and then stops.
            gifDrawable.setLoopCount(1);
            imageView.setImageDrawable(gifDrawable);
            TextView textView = (TextView) smartLayout.getTabAt(position).findViewById(R.id.custom_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
    }

    @Override
    public void onAdCenterListResult(boolean isSuccess, List<BHSAdCenter> list) {
        // A failed request leaves the previous list in place.
        if (isSuccess) {
            homeAdCenterAdapter.setNewData(list);
        }
    }

    @Override
    public void onZeroShoppingAdResult(boolean isSuccess, Map<String, Object> result) {
        if (isSuccess) {
            if (result != null) {
                // The dialog opens only when both isSuccess and the result's "open" flag are true.
                // The "url" entry is passed to the dialog.
                boolean adOpen = (boolean) result.get("open");
                if (adOpen) {
                    showAdDialog((String) result.get("url"));//open=true,url=xxx
                }
            }
        }
    }

    @Override
    public void onGetIndexShare(List<BestSeller> data, boolean isSuccess) {
        // Nothing changes on failure or an empty list. Otherwise each item gets the same child
        // layout, and the callback binds an avatar with a circle crop, using the launcher icon
        // when the URL is empty. It also binds text made of the formatted user name, the literal
        // 分享 and the shared goods name.
        if (isSuccess) {
            if (marqueeView != null) {
                if (!CollectionUtil.isEmptyOrNull(data)) {
                    marqueeView.startWithList(data);

                    List<Integer> layoutIdList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        layoutIdList.add(R.layout.item_share_loop_child);
                    }
                    marqueeView.setLayoutIdList(layoutIdList);

                    marqueeView.setOnCallBack(new BSNLMarqueeView2.OnCallBack<BestSeller>() {
                        @Override
                        public void init(View view, BestSeller bestSeller) {
                            ImageView imageView = (ImageView) view.findViewById(R.id.iv_avatar);
                            TextView textView = (TextView) view.findViewById(R.id.tv_name);

                            GlideApp.with(imageView.getContext())
                                    .load(TextUtils.isEmpty(bestSeller.userHeadImageUrl) ? R.mipmap.ic_launcher_n : bestSeller.userHeadImageUrl)
                                    .transition(new DrawableTransitionOptions().crossFade())
                                    .transform(new CircleCrop())
                                    .into(imageView);
                            textView.setText(PhoneUtils.getTelFormat2(bestSeller.userName) + "分享" + bestSeller.shareGoodName);

                        }
                    });
                }
            }
        }

    }

    /**
     * The countdown subscription. setDisposable is called before each new one, so at most one
     * countdown runs at a time.
     */
    private Disposable disposable;


    @Override
    public void onGetIndex(BHSSuperHot bhsSuperHot, boolean isSuccess) {
        // A failed or null result changes nothing, so any running countdown keeps going.
        if (isSuccess && bhsSuperHot != null) {
            currentHotId = bhsSuperHot.currentHotId;
            final long remainSecond = bhsSuperHot.currentHotRemainSecond;
            // Stops the previous countdown before a new one may start, even when the new remaining
            // time is 0.
            setDisposable();
            if (bhsSuperHot.nextHotStartTime > 0) {
                tvNextTime.setText(DateUtil.getDateToString(bhsSuperHot.nextHotStartTime, 1));
            } else {
                tvNextTime.setText("");
            }
            if (remainSecond > 0) {
                // intervalRange emits 0 to remainSecond-1, the first at once and then one each
                // second, and the display shows remainSecond minus the value. With 3 seconds left
                // it shows 3, 2, 1 and then completes, which triggers autoRefresh to load the next
                // sale. Values are observed on the main thread so the text views can be updated.
                disposable = Flowable.intervalRange(0, remainSecond, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext((Long number) -> {
                            long currentRemainSecond = remainSecond - number;
                            String showTime = DataUtil.getTimeShow(currentRemainSecond);
                            // Parts 0, 1 and 2 go to hour, minute and second. Extra parts are
                            // ignored, and fewer parts leave the remaining views unchanged.
                            String[] contents = showTime.split(":");
                            if (!CollectionUtil.isEmptyOrNull(contents)) {
                                for (int i = 0; i < contents.length; i++) {
                                    switch (i) {
                                        case 0:
                                            tvHour.setText(contents[i]);
                                            break;
                                        case 1:
                                            tvMinute.setText(contents[i]);
                                            break;
                                        case 2:
                                            tvSecond.setText(contents[i]);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }).doOnComplete(() -> {
                            refreshLayout.autoRefresh();
                        }).doOnError((Throwable throwable) -> {
                            throwable.printStackTrace();
                            setDisposable();
                        })
                        .subscribe();
            }


            // A missing or empty goods list keeps the previous hot-sale items. Visibility below is
            // judged on the adapter's current data, not on this result.
            if (bhsSuperHot.goodsList != null) {
                if (!CollectionUtil.isEmptyOrNull(bhsSuperHot.goodsList.list)) {
                    hotSaleAdapter.setNewData(bhsSuperHot.goodsList.list);
                }
            }

            if (CollectionUtil.isEmptyOrNull(hotSaleAdapter.getData())) {
                if (layoutSuper.getVisibility() == View.VISIBLE) {
                    layoutSuper.setVisibility(View.GONE);
                }
            } else {
                if (layoutSuper.getVisibility() == View.GONE) {
                    layoutSuper.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void onAddShareCount(BHSGoods data, boolean isSuccess) {
        // Runs after the share count from a hot-sale click; a failed count opens nothing.
        if (isSuccess) {
            BHSGoodsDetailsActivity.startSelf(getContext(), data.goodsId, data.platform);
        }
    }

    /**
     * The cache key acts as a one-time flag. If it is empty, a spotlight with alpha 150 and 8dp
     * corners is shown over the search box, and the key is written right away so the guide never
     * shows again. getContext() is cast to Activity for show.
     */
    public void showGuideView() {
        String guideTag = "tag_cacheguide_bhs_home";
        if (TextUtils.isEmpty(BsnlCacheSDK.getString(guideTag))) {
            View targetView = tvSearch;
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(targetView)
                    .setAlpha(150)
                    .setHighTargetCorner(DensityUtil.dp2px(8))
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {

                }
            });

            builder.addComponent(new AddressListSearchGuideComponent(1));
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show((Activity) getContext());

            //标记已提示
            BsnlCacheSDK.put(guideTag, guideTag);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Each resume sets a light status bar, makes it translucent with no offset view, and checks
     * the clipboard again.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setLightMode(getActivity());
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
        getClipboardData();
    }

    /**
     * 获取粘贴板
     */
    public void getClipboardData() {
        if (HomeV5Activity.instance != null && !HomeV5Activity.instance.isFinishing()) {
            if (HomeV5Activity.instance.tab_bottom != null && HomeV5Activity.instance.tab_bottom.getSelectedTabPosition() == 2) {
                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(ClipBoardUtil.paste().trim()) && !ClipBoardUtil.paste().trim().equals("null")) {
                            if (searchTipDialog == null) {
                                searchTipDialog = new SearchTipDialog(getActivity());
                            }
                            searchTipDialog.setContent(ClipBoardUtil.paste());
                            if (searchTipDialog.isShowing()) {
                                searchTipDialog.dismiss();
                            }
                            searchTipDialog.show();
                            ClipBoardUtil.clear();
                        }
                    }
                }, 600);
            }
        }
    }

    /**
     * Returns the display width in pixels, or 0 for a null context.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot tick or refresh after the fragment is gone.
        setDisposable();
    }

    /**
     * Disposes the countdown and clears the field; a second call finds null and does nothing.
     */
    private void setDisposable() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Reached on first lazy load, pull to refresh, reload taps, login events and countdown
     * completion. It sends the home, ad-center, index and index-share requests right away, and the
     * results come back through the View callbacks above.
     */
    @Override
    public void onLazyLoad() {
        mPresenter.getHome();
        mPresenter.getAdCenterList();

        // The zero-purchase ad is requested after 500 ms. This happens only when the user is
        // logged in, the clipboard is empty, and the home activity shows this tab (index 2).
        new Handler().postDelayed(() -> {
            if (isLogin() && TextUtils.isEmpty(ClipBoardUtil.paste()) && HomeV5Activity.instance != null
                    && HomeV5Activity.instance.currIndex == 2) {
                mPresenter.getZeroShoppingAd();
            }
        }, 500);


        mPresenter.getIndex();
        mPresenter.getIndexShare();
    }


    /**
     * 设置TabSubtitle
     *
     * @param listSubTitle 每个tab对应的分类数据
     */
    private void setTabSubtitle(List<BHSCategory> listSubTitle) {
        if (listSubTitle == null || listSubTitle.size() != viewPager.getAdapter().getCount()) {
            return;
        }
        final PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView textView = (TextView) smartLayout.getTabAt(i).findViewById(R.id.custom_text2);
            //检测自定义布局中是否包含id为custom_text2的View
            if (textView == null) {
                throw new IllegalStateException("textView is null.");
            }
            textView.setText(listSubTitle.get(i).subTitle);
            //设置Subtitle为首次选中状态
            if (i == viewPager.getCurrentItem()) {
                textView.setSelected(true);
            }
        }
    }

    /**
     * Each tab waits for its first layout and then removes its own listener, so the check runs
     * once. A tab narrower than a quarter of the strip is widened to that quarter; a 1080px strip
     * gives tabs of at least 270px.
     */
    private void setTabWidth() {
        final PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = smartLayout.getTabAt(i);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removal method was renamed in API 16, so older devices use the
                    // deprecated name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    if (view.getWidth() < smartLayout.getWidth() / 4f) {
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        lp.width = (int) (smartLayout.getWidth() / 4f);
                        view.setLayoutParams(lp);
                    }
                }
            });
        }
    }
}
