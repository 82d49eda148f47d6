/*
 * Builds a promotion home page from one HomeInfo: a banner pager, a function grid, an ad list,
 * three fixed ad images, a new-user image, an examine-goods grid and a time-line tab strip that
 * drives a goods list. The HomeInfo comes from the fragment arguments in onLazyLoad, or from the
 * presenter after a pull-to-refresh, a reload or a login event, and both paths run initTopData,
 * which rebuilds the banner and calls initTab, and then TimeLineRefreshData, which requests goods
 * for the tab initTab chose. Goods lists and page numbers are cached per tab position in
 * memoryList and memoryPage, so switching back to a loaded tab skips the request. initListener
 * dereferences the adapters that initView creates, so initView must have run first. RxBus carries
 * outgoing color, nav background, red packet and refresh events and incoming login and
 * banner-status events.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.AppExtHandle;
import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.GridSpaceItemDecoration;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.bhs.activity.view.TBAuthorizationActivity;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.BannerPagerAdapter;
import com.cynolor.app.store.adapter.ExamineGoodsAdapter;
import com.cynolor.app.store.adapter.HomeAdsAdapter;
import com.cynolor.app.store.adapter.HomeFunctionAdapter;
import com.cynolor.app.store.adapter.HomeTimeLineAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.BannerStatusBus;
import com.cynolor.app.store.entity.NextPage;
import com.cynolor.app.store.entity.requ.ShopListRequestBody;
import com.cynolor.app.store.entity.resp.earning.BoxSub;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeBrand;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.TimeLine;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.ColorBus;
import com.cynolor.app.store.entity.rxbus.HomeNavBgBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.RedPacketBus;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.ui.groupBuying.view.GroupBuyingListTabActivity;
import com.cynolor.app.store.ui.siftingSort.view.SiftingSortActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract.IHomeTodayHotMainContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.presenter.HomeTodayHotMainPresenter;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.HotRecommendActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.SpecialSaleActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

@Deprecated
public class HomeTodayHotMainFragment extends BaseLayzyFragment<HomeTodayHotMainPresenter> implements IHomeTodayHotMainContract.View {

    /**
     * Bundle key under which the HomeInfo is stored, both in the fragment arguments and in the
     * saved instance state.
     */
    private static String TAG_DATA = "tag_data";
    @BindView(R2.id.ivBannerBackground)
    ImageView          ivBannerBackground;
    @BindView(R2.id.ivFunctionBackground)
    ImageView          ivFunctionBackground;
    @BindView(R2.id.imgNewUser)
    ImageView          imgNewUser;
    /**
     * Current page data; stays null until arguments, saved state or a successful response supply
     * it, and showError only swaps in the error page while it is still null.
     */
    private HomeInfo            homeInfo;
    @BindView(R2.id.layout_appbar)
    AppBarLayout        layoutAppBar;
    @BindView(R2.id.un_scroll_banner)
    UltraViewPager      banner;
    @BindView(R2.id.mfunc_list)
    RecyclerView        mFuncList;
    @BindView(R2.id.mads_list)
    RecyclerView        mAdsList;
    @BindView(R2.id.layout_shop_list)
    View                layoutShopList;
    @BindView(R2.id.shop_list)
    RecyclerView        shopList;
    @BindView(R2.id.refresh_layout)
    BsnlRefreshLayout   refreshLayout;
    @BindView(R2.id.tab_layout)
    TabLayout           tabLayout;
    @BindView(R2.id.iv_ad_new1)
    ImageView           ivAdNew1;
    @BindView(R2.id.iv_ad_new2)
    ImageView           ivAdNew2;
    @BindView(R2.id.iv_ad_new3)
    ImageView           ivAdNew3;
    @BindView(R2.id.rv_examine_goods)
    RecyclerView        rvExamineGoods;
    @BindView(R2.id.layout_examine_goods)
    View                layoutExamineGoods;
    private BannerPagerAdapter    adapter;
    private HomeFunctionAdapter   functionAdapter;
    private HomeAdsAdapter        adsAdapter;
    private HomeTimeLineAdapter   goodsAdapter;
    private ExamineGoodsAdapter   examineGoodsAdapter;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private LinearLayoutManager             goodsManager;
    /**
     * currentTimeLineIndex is the default tab chosen by initTab, and mCurrentTabPosition is the
     * tab the user has selected. onGetShopList compares the two to mark goods of later time lines.
     */
    private int                             currentTimeLineIndex, mCurrentTabPosition;
    /**
     * Category tag sent with every shop list request; onGetShopList also uses it to reject answers
     * for a tab that is no longer selected.
     */
    private String                          currentCategoryId;
    /**
     * Date of the selected time line; it is sent as a decimal string in requests and copied into
     * each goods' sales_time.
     */
    private long                          currentData;
    private boolean isAutoAuthorization;
    private String  targetValue;
    private int     gotoWay;
    /**
     * Page number sent with the next shop list request; it is reset to 1 on refresh, reload, a
     * login event and a time-line refresh, and restored from memoryPage when a cached tab is
     * shown.
     */
    private int currentPage = 1;
    /**
     * Page numbers keyed by tab position. Both caches are cleared whenever onGetHomeList accepts a
     * new HomeInfo, because the same position may then belong to another time line.
     */
    private SparseArray<Integer>    memoryPage = new SparseArray<>();
    /**
     * Goods lists keyed by tab position; setTabSelectedData reuses an entry only if it is
     * non-empty.
     */
    private SparseArray<List<Goods>> memoryList = new SparseArray<>();

    /**
     * Serializes the given HomeInfo into the arguments under TAG_DATA; onLazyLoad reads it back
     * when the fragment is first shown.
     */
    public static HomeTodayHotMainFragment newInstance(HomeInfo homeInfo) {
        HomeTodayHotMainFragment homeTodayHotMainFragment = new HomeTodayHotMainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_DATA, homeInfo);
        homeTodayHotMainFragment.setArguments(bundle);
        return homeTodayHotMainFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_today_hot_main;
    }

    @Override
    protected HomeTodayHotMainPresenter createPresenter() {
        return new HomeTodayHotMainPresenter();
    }

    @Override
    protected void initData() {

    }

    /**
     * Each init step creates an adapter or layout manager that initListener, initTopData and the
     * presenter callbacks later use without null checks.
     */
    @Override
    protected void initView() {
        initBanner();
        // Five columns, and a line count of one handed to the function adapter.
        initFunctionAdapter(5, 1);
        initAdsAdapter();
        initShopList();
        initExamineGoods();
    }

    /**
     * Two-column grid whose spacing is 6dp both horizontally and vertically, converted to pixels
     * for the current density.
     */
    private void initExamineGoods() {
        examineGoodsAdapter = new ExamineGoodsAdapter();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvExamineGoods.setLayoutManager(manager);
        rvExamineGoods.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(6), DensityUtil.dp2px(6)));
        rvExamineGoods.setAdapter(examineGoodsAdapter);
    }

    private void initShopList() {
        // Starts empty; items arrive through onGetShopList or from the per-tab cache in
        // setTabSelectedData.
        goodsAdapter = new HomeTimeLineAdapter(null);
        goodsManager = new LinearLayoutManager(getActivity());
        shopList.setLayoutManager(goodsManager);
        shopList.setAdapter(goodsAdapter);
        // Keeps the refresh layout from reacting while the finger moves in the other direction, so
        // horizontal swipes on the pager or tabs do not start a pull.
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
    }

    /**
     * Rebuilds the tab strip from homeInfo.time_line and picks the default tab. It runs on every
     * initTopData call, so it first clears the old tabs and detaches the previous listener to
     * avoid duplicate tabs and stacked callbacks.
     */
    private void initTab() {
        tabLayout.removeAllTabs();
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        if (!CollectionUtil.isEmptyOrNull(homeInfo.time_line)) {
            tabLayout.setVisibility(View.VISIBLE);
            layoutShopList.setVisibility(View.VISIBLE);
            // Up to four tabs share the width; five or more make the strip scrollable.
            if (homeInfo.time_line.size() <= 4) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            boolean checked = false;
            for (int i = 0; i < homeInfo.time_line.size(); i++) {
                TimeLine timeLine = homeInfo.time_line.get(i);
                // A tab is the default if checked is 1 or its description equals the fixed text.
                // The loop keeps overwriting, so when several match, the last one wins.
                if (timeLine.checked == 1 || "抢购中".equals(timeLine.discription)) {
                    currentTimeLineIndex = i;
                    mCurrentTabPosition = currentTimeLineIndex;
                    currentCategoryId = timeLine.tag_id;
                    currentData = timeLine.date;
                    checked = true;
                }
                View customView = LayoutInflater.from(getContext()).inflate(R.layout.item_time_line_tab, tabLayout, false);
                TextView tvTime = customView.findViewById(R.id.tv_time);
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                tvTime.setText(timeLine.name);
                // A blank description falls back to the tab_finish string.
                if (!StringUtil.isBlank(timeLine.discription)) {
                    tvTitle.setText(timeLine.discription);
                } else {
                    tvTitle.setText(getString(R.string.tab_finish));
                }
                // The TimeLine is kept as the tab tag so that setTabSelectedData and the goods
                // click handler can read it back.
                TabLayout.Tab tab = tabLayout.newTab().setCustomView(customView).setTag(timeLine);
                tabLayout.addTab(tab);
            }
            // With no matching tab the first time line becomes the default.
            if (!checked) {
                currentTimeLineIndex = 0;
                mCurrentTabPosition = currentTimeLineIndex;
                currentCategoryId = homeInfo.time_line.get(0).tag_id;
                currentData = homeInfo.time_line.get(0).date;
            }
            // Selection is delayed 200 ms and guarded against a destroyed view. Because addTab
            // auto-selects the first tab added, selecting index 0 here arrives as onTabReselected,
            // which is why reselect also loads data.
            tabLayout.postDelayed(() -> {
                if (tabLayout != null && tabLayout.getTabAt(currentTimeLineIndex) != null) {
                    tabLayout.getTabAt(currentTimeLineIndex).select();
                }
            }, 200);
        } else {
            tabLayout.setVisibility(View.GONE);
            layoutShopList.setVisibility(View.GONE);
        }
        // The listener is attached only after the tabs are added, so the automatic selection made
        // by addTab does not trigger a load.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelectedData(tab);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTabSelectedData(tab);
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Shows a cached list when one exists; otherwise it requests page 1. Example: switching back
     * to tab 2 that earlier stored 30 goods at page 1 restores those 30, scrolls to the top and
     * sends nothing.
     */
    private void setTabSelectedData(TabLayout.Tab tab) {
        mCurrentTabPosition = tab.getPosition();
        // A missing or non-TimeLine tag keeps the previous category and date.
        if (tab.getTag() != null && tab.getTag() instanceof TimeLine) {
            TimeLine timeLine = (TimeLine) tab.getTag();
            currentCategoryId = timeLine.tag_id;
            currentData = timeLine.date;
        }
        List<Goods> list = memoryList.get(tab.getPosition());
        if (list != null && list.size() > 0) {
            currentPage = memoryPage.get(tab.getPosition());
            goodsAdapter.setNewData(list);
            goodsManager.scrollToPosition(0);
        } else {
            currentPage = 1;
            // A tab switch asks for up to 100 items, while load-more asks for 10.
            ShopListRequestBody body = new ShopListRequestBody(100, currentPage, currentCategoryId, currentData + "");
            mPresenter.getShopList(body);
        }
    }

    private void initAdsAdapter() {
        adsAdapter = new HomeAdsAdapter();
        // Vertical, non-reversed list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
        mAdsList.setLayoutManager(layoutManager);
        mAdsList.setItemAnimator(new DefaultItemAnimator());
        mAdsList.setAdapter(adsAdapter);
    }

    /**
     * Reuses the existing adapter and only resets its line count, but installs a fresh
     * GridLayoutManager with the given span count on every call.
     */
    private void initFunctionAdapter(int spanCount, int lineCount) {
        /* 功能按钮 */
        if (functionAdapter == null) {
            functionAdapter = new HomeFunctionAdapter();
        }
        if (functionAdapter != null) {
            functionAdapter.setLineCount(lineCount);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseActivity(), spanCount);
        mFuncList.setLayoutManager(layoutManager);
        mFuncList.setItemAnimator(new DefaultItemAnimator());
        mFuncList.setAdapter(functionAdapter);
    }

    private void initBanner() {
        banner.setBsnlBanner();
    }

    /**
     * Wraps the content view in a LoadSir layout and returns that wrapper instead of the content
     * view. Reload shows the loading page, resets paging, refetches the home data and asks for the
     * red packet count again.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        loadService = LoadSir.getDefault().register(contentView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                currentPage = 1;
                mPresenter.getHomeListInfo();
                RxBus.getDefault().post(new RedPacketBus());
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    protected void initListener() {
        // verticalOffset is zero or negative while the bar collapses, hence the negation. Example:
        // banner height 400 and offset -450 give 450 > 400, so auto-scroll stops and colorAccent
        // is posted; any smaller scroll restarts auto-scroll every 6000 ms.
        layoutAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (-verticalOffset > banner.getHeight()) {
                banner.disableAutoScroll();
                RxBus.getDefault().post(new ColorBus(getActivity().getResources().getColor(R.color.colorAccent)));
            } else
                banner.setAutoScroll(6000);
        });
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // A refresh always reloads the home data and posts RedPacketBus, but message
                // statistics are fetched only for a logged-in user.
                currentPage = 1;
                mPresenter.getHomeListInfo();
                if (isLogin()) {
                    mPresenter.getMessageStatistics();
                }
                // 刷新的时候发请求 获取 红包数量  无论登陆 还是 否登陆
                RxBus.getDefault().post(new RedPacketBus());
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // Load-more reuses the current category, date and currentPage with a page size of
                // 10.
                ShopListRequestBody body = new ShopListRequestBody(10, currentPage, currentCategoryId, currentData + "");
                mPresenter.getShopList(body);
            }
        });
        // Function clicks are matched on the localized name first, for three fixed strings, and
        // then on data.type. Anything left over goes to Banner.bannerJump. The AppExtHandle report
        // runs even when data is null, but not on a fast double click.
        functionAdapter.setiItemClickListener((BaseRecycleViewAdapter.IItemClickListener<Goods>) (position, data) -> {
            if (isFastDoubleClick()) {
                return;
            }
            if (data != null) {
                if (data.name.equals(getString(R.string.premium_sale))) {
                    SpecialSaleActivity.startSelf(getActivity(), data.type_val, data.name, data.type, firstSeat);
                } else if (data.name.equals(getString(R.string.explosion_recommendation))) {
                    HotRecommendActivity.startSelf(getActivity(), data.type_val, data.name, data.type, firstSeat);
                } else if (data.name.equals(getString(R.string.goods_category))) {
                    // A blank search background is passed on as an empty string.
                    if (StringUtil.isBlank(homeInfo.search_backgroud)) {
                        SiftingSortActivity.startSelf(getActivity(), "", firstSeat);
                    } else {
                        SiftingSortActivity.startSelf(getActivity(), homeInfo.search_backgroud, firstSeat);
                    }
                } else if (data.type == IType.FunctionType.MINI_PROGRAM) {// 跳转小程序
                    WechatSDK.jumpMiniProgram(getContext(), data.type_val, IMiniUtils.getMiniId());
                } else if (data.type == IType.FunctionType.MINI_PROGRAM_LIVE) {
                    WechatSDK.jumpMiniProgramLive(getContext(), data.type_val, "today_hot_function", "");
                } else if (data.type == IType.FunctionType.LIVE_BROADCAST) {
                    ArouterUtils.goToLive(getContext());
                } else if (data.type == IType.FunctionType.GROUP_BUYING) {
                    startActivity(GroupBuyingListTabActivity.class);
                } else if (data.type == IType.FunctionType.SIGN) {
                    // Logged-in users jump directly. Otherwise the login route is opened with a
                    // NextPage of TYPE_SIGN in the bundle, carrying the clicked item for after
                    // login.
                    boolean isLogin = isLogin();
                    if (isLogin) {
                        Banner.bannerJump(getActivity(), data, "today_hot_function", getTodayTitle());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BSNL_next_page", new NextPage<>(NextPage.TYPE_SIGN, data));
                        ArouterUtils.isVaildUrl(getActivity(), "/bixuan/bx_login", bundle);
                    }
                } else {
                    Banner.bannerJump(getActivity(), data, "today_hot_function", getTodayTitle(), firstSeat);
                }
            }

            AppExtHandle.ItemClick.onTodayFuntion(data, position);
        });
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastDoubleClick()) {
                return;
            }
            // home_type 1 items are opened like banners. Other items open goods details stamped
            // with the date and end_time of the time line at mCurrentTabPosition.
            Goods goods = (Goods) adapter.getData().get(position);
            if (goods.home_type == 1) {
                Banner.bannerJump(getActivity(), goods, "home_footer_ad", getTodayTitle(), firstSeat);
            } else {
                goods.sales_time = homeInfo.time_line.get(mCurrentTabPosition).date;
                goods.goGoodsDetailsActivity(getActivity(), homeInfo.time_line.get(mCurrentTabPosition).end_time, "home_goods_list", getTodayTitle(), getString(R.string.time_line));
            }
            // Analytics reads the tab strip's own selection and sends the time line name joined
            // directly with its description.
            int tabPos = tabLayout.getSelectedTabPosition();
            TabLayout.Tab tabAt = tabLayout.getTabAt(tabPos);
            if (tabAt != null) {
                TimeLine timeLine = (TimeLine) tabAt.getTag();
                if (timeLine != null)
                    BXSensorsDataSDK.Click.onTimeLineSelect(timeLine.name + timeLine.discription);
            }
            AppExtHandle.ItemClick.onTodayGoods(goods, goods.home_type);
        });
        adsAdapter.setiItemClickListener((BaseRecycleViewAdapter.IItemClickListener<Goods>) (position, data) -> {
            if (isFastDoubleClick()) {
                return;
            }
            Banner.bannerJump(getActivity(), data, "home_ad", getTodayTitle(), firstSeat);
            AppExtHandle.ItemClick.onTodayAd(data, position);
        });
        examineGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastDoubleClick()) {
                return;
            }
            Goods goods = (Goods) adapter.getData().get(position);
            Banner.bannerJump(getActivity(), goods, "home_footer_ad", getTodayTitle(), firstSeat);
            AppExtHandle.ItemClick.onTodayExamine(goods, position);
        });
        // Any login status event resets paging and reloads the home data.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(requestBean -> {
                    if (requestBean != null) {
                        currentPage = 1;
                        mPresenter.getHomeListInfo();
                    }
                }));
        disposables.add(RxBus.getDefault().toObservable(BannerStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean != null) {
                        // Banner status position 0 resumes auto-scroll every 6000 ms; any other
                        // position stops it.
                        if (bean.position == 0) {
                            banner.setAutoScroll(6000);
                        } else {
                            banner.disableAutoScroll();
                        }
                    }
                }));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!adapter.getDataSource().isEmpty()) {
                    // The pager can report positions past the list, so the index is taken modulo
                    // the size. Example: 3 banners and position 7 give item 1. The empty check
                    // keeps the modulo from dividing by zero.
                    RxBus.getDefault().post(new ColorBus(adapter.getDataSource().get(position % adapter.getDataSource().size()).bgColor));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tag is set only once the new-user image has loaded, so a click before that does
        // nothing; a logged-out user is sent to login instead.
        imgNewUser.setOnClickListener(v -> {
            if (!isFastDoubleClick()) {
                Goods goods = (Goods) v.getTag();
                if (goods != null) {
                    if (isLogin()) {
                        Banner.bannerJump(getActivity(), goods, "home_ad", getTodayTitle(), firstSeat);
                        AppExtHandle.ItemClick.onTodayNew(goods);
                    } else {
                        ArouterUtils.goToLogin(getContext());
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivAdNew1.setOnClickListener(v -> {
            if (!isFastDoubleClick()) {
                // The ad row is shown only when ad_list_new is non-empty.
                Banner.bannerJump(getActivity(), homeInfo.ad_list_new.get(0), "home_ad", getTodayTitle(), firstSeat);
                AppExtHandle.ItemClick.onTodayAd2(homeInfo.ad_list_new.get(0), 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivAdNew2.setOnClickListener(v -> {
            // The second and third images check the list size because ad_list_new may hold fewer
            // than three entries; entries after the third are never shown.
            if (!isFastDoubleClick() && homeInfo.ad_list_new.size() > 1) {
                Banner.bannerJump(getActivity(), homeInfo.ad_list_new.get(1), "home_ad", getTodayTitle(), firstSeat);
                AppExtHandle.ItemClick.onTodayAd2(homeInfo.ad_list_new.get(1), 1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivAdNew3.setOnClickListener(v -> {
            if (!isFastDoubleClick() && homeInfo.ad_list_new.size() > 2) {
                Banner.bannerJump(getActivity(), homeInfo.ad_list_new.get(2), "home_ad", getTodayTitle(), firstSeat);
                AppExtHandle.ItemClick.onTodayAd2(homeInfo.ad_list_new.get(2), 2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }

    /**
     * Page title passed to every jump and report from this fragment.
     */
    private String getTodayTitle() {
        return getString(R.string.tab_promotion);
    }

    /**
     * Once some HomeInfo is shown, errors leave the current content in place instead of covering
     * it.
     */
    @Override
    public void showError(String msg, boolean showIcon) {
        if (homeInfo == null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }


    @Override
    public void onGetHomeList(HomeInfo result, boolean isSuccess, String msg) {
        // The spinner is stopped and auto refresh is switched off before the result check, so a
        // failed response still ends the refresh.
        refreshLayout.refreshComplete();
        refreshLayout.setOnPerformAutoRefreshCallBack(new SmoothRefreshLayout.OnPerformAutoRefreshCallBack() {
            @Override
            public boolean canAutoRefresh(SmoothRefreshLayout frame, @Nullable View currentContent) {
                return false;
            }
        });
        if (!isSuccess || result == null) return;

        // Cached tab lists are dropped only for an accepted result, because the tab positions are
        // about to be rebuilt.
        memoryPage.clear();
        memoryList.clear();
        homeInfo = result;
        initTopData(homeInfo);
        if (!CollectionUtil.isEmptyOrNull(homeInfo.ad_list_new)) {
            getView().findViewById(R.id.layout_ad_news).setVisibility(View.VISIBLE);
            for (int i = 0; i < homeInfo.ad_list_new.size(); i++) {
                Goods goods = homeInfo.ad_list_new.get(i);
                if (i == 0) {
                    Glide.with(getActivity()).load(goods.pic).into(ivAdNew1);
                } else if (i == 1) {
                    Glide.with(getActivity()).load(goods.pic).into(ivAdNew2);
                } else if (i == 2) {
                    Glide.with(getActivity()).load(goods.pic).into(ivAdNew3);
                }
            }
        } else {
            getView().findViewById(R.id.layout_ad_news).setVisibility(View.GONE);
        }
        if (CollectionUtil.isEmptyOrNull(homeInfo.ad_foot_list)) {
            layoutExamineGoods.setVisibility(View.GONE);
        } else {
            layoutExamineGoods.setVisibility(View.VISIBLE);
        }
        // Passed even when the footer list is empty, so the previous footer items are replaced.
        examineGoodsAdapter.setNewData(homeInfo.ad_foot_list);
        // This must follow initTopData, whose call to initTab sets the category and date this
        // request uses.
        TimeLineRefreshData();
        refreshLayout.setEnableNoMoreData(true);
        loadService.showSuccess();
    }

    /**
     * Rebuilds the top of the page: theme images, the banner adapter, function and ad lists, the
     * new-user image and finally the tabs. The first banner's background color is carried over
     * when the same id comes back, so the bar color does not flash.
     */
    private void initTopData(HomeInfo homeInfo) {
        // 记下当前第一个 banner，用于沿用它的背景色
        Goods preGoods = null;
        if (adapter != null && !CollectionUtil.isEmptyOrNull(adapter.getDataSource())) {
            preGoods = adapter.getDataSource().get(0);
        }
        if (homeInfo.home_theme != null) {
            RxBus.getDefault().post(new HomeNavBgBus(homeInfo.home_theme.navbar_backgroud));
            Glide.with(getActivity()).load(homeInfo.home_theme.banner_background).into(ivBannerBackground);
            Glide.with(getActivity()).load(homeInfo.home_theme.function_background).into(ivFunctionBackground);
        } else {
            RxBus.getDefault().post(new HomeNavBgBus(""));
            Glide.with(getActivity()).load("").into(ivBannerBackground);
            Glide.with(getActivity()).load("").into(ivFunctionBackground);
        }
        // 先销毁 在创建
        if (adapter != null) {
            // The old adapter's click listener is detached before a new adapter replaces it.
            adapter.setOnClickListener(null);
            adapter = null;
        }
        adapter = new BannerPagerAdapter();
        adapter.setOnClickListener(new BannerPagerAdapter.OnListener() {
            @Override
            public void onItemClickListener(Goods goods, int position) {
                if (isFastDoubleClick()) {
                    return;
                }
                Banner.bannerJump(getActivity(), goods, "home_banner", getString(R.string.tab_promotion), firstSeat);
                AppExtHandle.ItemClick.onTodayBanner(getActivity(), goods, position, "home_banner");
            }

            @Override
            public void onRbgColor(int position) {
            }
        });
        banner.setAdapter(adapter);
        if (!CollectionUtil.isEmptyOrNull(homeInfo.marking_list)) {
            banner.setVisibility(View.VISIBLE);
            if (preGoods != null) {  // 重新赋颜色
                for (Goods goods : homeInfo.marking_list) {
                    // Only the first banner with the same id inherits the color, and the color is
                    // posted at once so the bar matches before any page change.
                    if (goods.id.equals(preGoods.id)) {
                        goods.bgColor = preGoods.bgColor;
                        RxBus.getDefault().post(new ColorBus(preGoods.bgColor));
                        break;
                    }
                }
            }
        } else banner.setVisibility(View.GONE);
        // Set even when the list is empty, and the same list is cached under "tag_cachebanner".
        adapter.setDataSource(homeInfo.marking_list);
        BsnlCacheSDK.put("tag_cachebanner", homeInfo.marking_list);
        banner.refresh();
        if (homeInfo != null) {
            if (!CollectionUtil.isEmptyOrNull(homeInfo.function_list)) {
                // This cast requires the hosting activity to be HomeV5Activity.
                PersonInfo personInfo = ((HomeV5Activity) getActivity()).getPersonInfo();
                // VIP 以上等级不显示优选商品
                if (personInfo != null && personInfo.getLevelAboveVIP()) {
                    // Walking backwards keeps the indices of unvisited entries stable while
                    // removing, and every entry with the best_product name is removed from
                    // homeInfo.function_list itself, so the saved state holds the filtered list.
                    for (int i = homeInfo.function_list.size() - 1; i >= 0; i--)
                        if (getString(R.string.best_product).equals(homeInfo.function_list.get(i).name)) {
                            homeInfo.function_list.remove(i);
                        }
                }
                // The function and ad adapters are updated only for non-empty lists, so an empty
                // list leaves their previous items showing.
                functionAdapter.updateSource(homeInfo.function_list);
            }
            if (!CollectionUtil.isEmptyOrNull(homeInfo.ad_list)) {
                adsAdapter.updateSource(homeInfo.ad_list);
            }
        }
        // The image stays hidden until a banner arrives. Logged-in users go through isNewUser and
        // onIsNewUser first; logged-out users fetch the banner directly.
        imgNewUser.setVisibility(View.GONE);
        if (isLogin()) {
            mPresenter.isNewUser();
        } else {
            mPresenter.getBannersNewUser();
        }

        // Called last, after the rest of homeInfo has been applied, and it sets the category and
        // date that the following shop list request needs.
        initTab();
    }


    @Override
    public void onGetShopList(List<Goods> result, boolean isSuccess, String msg) {
        // A list answered for a time line that is no longer selected is dropped; the key is the
        // requested tag.
        if (isSuccess && TextUtils.equals(msg, currentCategoryId)) {
            // Each item gets the selected date as sales_time. Example: with default tab 2,
            // selecting tab 3 gives every item status 1, while selecting tab 1 leaves status
            // untouched.
            for (Goods goods : result) {
                goods.sales_time = currentData;
                if (mCurrentTabPosition > currentTimeLineIndex) {
                    goods.status = 1;
                }
            }
            // The list is replaced, not appended, and isMore decides from this result whether the
            // refresh layout can load more.
            goodsAdapter.setNewData(result);
            goodsManager.scrollToPosition(0);
            goodsAdapter.isMore(result, refreshLayout);

            // Caches the page and the adapter's data under the selected position for later tab
            // switches.
            memoryPage.put(mCurrentTabPosition, currentPage);
            memoryList.put(mCurrentTabPosition, goodsAdapter.getData());
        }
        // Runs for rejected and failed answers too, so the spinner always stops.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onGetBannersNewUser(List<Goods> result, boolean isSuccess, String msg) {
        if (isSuccess && !CollectionUtil.isEmptyOrNull(result)) {
            // Only the first banner is used, and its Goods becomes the view tag when the image is
            // ready; the view itself is made visible right away.
            Glide.with(getActivity()).load(result.get(0).pic)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imgNewUser.setImageDrawable(resource);
                            imgNewUser.setTag(result.get(0));
                        }
                    });
            imgNewUser.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetListShareShow(List<BestSeller> result, boolean isSuccess, String msg) {
    }

    @Override
    public void onAddStatisticRecord(boolean isSuccess, BestSeller info) {
    }

    @Override
    public void onGetMessageStatistics(boolean isSuccess, List<MessageStatistics> list, String msg) {
        // Any non-empty statistics list posts RefreshBus(1); an empty list or failure posts
        // nothing.
        if (isSuccess && !CollectionUtil.isEmptyOrNull(list)) {
            RxBus.getDefault().post(new RefreshBus(1));
        }
    }

    @Override
    public void onGetHomeBrand(HomeBrand result, boolean isSuccess, String msg) {
    }

    /**
     * 需要登录才能使用的跳转目的值
     *
     * @param targetType 目标类型
     */
    private void startAdTargetType(int targetType, Goods goods) {
        // Only target type 13 is handled, and only after isLogin(true) passes and
        // TaoBaoAPIUtil.OpenThirdAPP returns true.
        if (targetType == 13 && isLogin(true)) {
            if (TaoBaoAPIUtil.OpenThirdAPP(getActivity(), "ALI")) {
                TBAuthorizationActivity.startSelf(getActivity(), goods.type_val, goods.goto_way);
            }
        }
    }

    @Override
    public void onIsNewUser(boolean isSuccess, String msg) {
        // A failed check leaves the new-user image hidden.
        if (isSuccess)
            mPresenter.getBannersNewUser();
    }

    /**
     * First display path: it applies the HomeInfo from the arguments, replacing any value restored
     * in onActivityCreated. Unlike onGetHomeList it does not clear the tab caches. Missing
     * arguments show the error page, while a missing HomeInfo still shows the success page with
     * nothing filled.
     */
    @Override
    public void onLazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            homeInfo = (HomeInfo) bundle.getSerializable(TAG_DATA);
            if (homeInfo != null) {
                // Fills the function grid from the raw list before initTopData filters it and
                // updates the grid again.
                functionAdapter.updateSource(homeInfo.function_list);
                initTopData(homeInfo);
                if (!CollectionUtil.isEmptyOrNull(homeInfo.ad_list_new)) {
                    getView().findViewById(R.id.layout_ad_news).setVisibility(View.VISIBLE);
                    for (int i = 0; i < homeInfo.ad_list_new.size(); i++) {
                        Goods goods = homeInfo.ad_list_new.get(i);
                        if (i == 0) {
                            GlideUtils.loadImage(getActivity(), ivAdNew1, goods.pic, 0);
                        } else if (i == 1) {
                            GlideUtils.loadImage(getActivity(), ivAdNew2, goods.pic, 0);
                        } else if (i == 2) {
                            GlideUtils.loadImage(getActivity(), ivAdNew3, goods.pic, 0);
                        }
                    }
                } else {
                    getView().findViewById(R.id.layout_ad_news).setVisibility(View.GONE);
                }
                if (CollectionUtil.isEmptyOrNull(homeInfo.ad_foot_list)) {
                    layoutExamineGoods.setVisibility(View.GONE);
                } else {
                    layoutExamineGoods.setVisibility(View.VISIBLE);
                }
                examineGoodsAdapter.setNewData(homeInfo.ad_foot_list);
                TimeLineRefreshData();
                refreshLayout.setEnableNoMoreData(true);
                // At this point the request may still be pending, so an empty list can be stored
                // here; setTabSelectedData treats an empty entry as uncached and requests again.
                memoryPage.put(mCurrentTabPosition, currentPage);
                memoryList.put(mCurrentTabPosition, goodsAdapter.getData());
            }
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Requests page 1 with up to 100 items for the category and date chosen by initTab.
     */
    private void TimeLineRefreshData() {
        currentPage = 1;
        ShopListRequestBody body = new ShopListRequestBody(100, currentPage, currentCategoryId, currentData + "");
        mPresenter.getShopList(body);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the last HomeInfo after recreation; onLazyLoad later overwrites it with the
        // arguments.
        if (savedInstanceState != null && savedInstanceState.getSerializable(TAG_DATA) != null)
            homeInfo = (HomeInfo) savedInstanceState.getSerializable(TAG_DATA);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the HomeInfo as currently shown, including the function list after filtering.
        outState.putSerializable(TAG_DATA, homeInfo);
    }

    @Override
    public void onBoxList(boolean success, BoxSub result) {
    }

    @Override
    public void onGetBaoList(SubjectInfo info, boolean success, String msg) {
    }
}
