/*
 * Fragment showing one home category page: a banner pager, a four-column grid of subcategories and
 * a list of category goods sections, all filled from one sub-shop list response. initData reads
 * the category from the arguments and onLazyLoad sends the first request. Pull-to-refresh,
 * load-more and the LoadSir reload each request 10 items at the goods adapter's current offset.
 * onGetShopList feeds the goods adapter, the grid and the banner, and switches the LoadSir page
 * between content, empty and error. RxBus events start or stop banner auto-scroll and redraw the
 * list on login, and banner colors are posted out as ColorBus events.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.traviewpager.UltraViewWarpPager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.BannerPagerAdapter;
import com.cynolor.app.store.adapter.HomeClassifyAdapter;
import com.cynolor.app.store.adapter.HomeSubShopAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.BannerStatusBus;
import com.cynolor.app.store.entity.requ.SubShopListRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.cynolor.app.store.entity.resp.homeTodayHot.CategoryGoods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubShopInfo;
import com.cynolor.app.store.entity.rxbus.ColorBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.goodsCategory.view.GoodsCategoryActivity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.contract.IHomeTodayHotSubContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.presenter.HomeTodayHotSubPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class HomeTodayHotSubFragment extends BaseLayzyFragment<HomeTodayHotSubPresenter> implements IHomeTodayHotSubContract.View {

    @BindView(R.id.banner)
    UltraViewWarpPager banner;
    @BindView(R.id.func_list)
    RecyclerView funcList;
    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    @BindView(R.id.nsv_container)
    NestedScrollView nsvContainer;
    /**
     * Goods sections adapter. It also holds the paging offset that every request reads, so
     * initView must create it before any request is sent.
     */
    private HomeSubShopAdapter adapter;
    private ScrollUtils scrollUtils;

    /**
     * Stays null until the first response that has banners, and is rebuilt on each such response.
     * The page-change listener reads it.
     */
    private BannerPagerAdapter bannerAdapter = null;

    private String categoryId;
    private String categoryName;
    /**
     * Index of this page among its siblings. It is compared with BannerStatusBus positions to
     * decide whether this page's banner auto-scrolls.
     */
    private int currentPosition;
    private int gotoWay;
    private String targetValue;
    private HomeClassifyAdapter homeClassifyAdapter;
    private boolean isAutoAuthorization;
    /**
     * Argument keys shared by newInstance and initData.
     */
    private static String CATEGORY_ID = "category_id";
    private static String CATEGORY_NAME = "category_name";
    private static String CURRENT_POSITION = "current_position";
    /**
     * Packs the category, source page, first-seat value and page index into the fragment
     * arguments, so they survive the fragment being recreated.
     */
    public static HomeTodayHotSubFragment newInstance(String categoryId, String categoryName,String from_page,String firstSeat,int currentPosition) {
        HomeTodayHotSubFragment todayHotSubFragment = new HomeTodayHotSubFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID, categoryId);
        args.putString(CATEGORY_NAME, categoryName);
        args.putString("BSNL_from_page", from_page);
        args.putString("BSNL_firstseat", firstSeat);
        args.putInt(CURRENT_POSITION, currentPosition);
        todayHotSubFragment.setArguments(args);
        return todayHotSubFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_today_hot_sub;
    }

    @Override
    protected HomeTodayHotSubPresenter createPresenter() {
        return new HomeTodayHotSubPresenter();
    }

    @Override
    protected void initView() {
        scrollUtils = new ScrollUtils(getContext(), getView());
        scrollUtils.setRecyclerView(goodList);
        scrollUtils.setShare();
        adapter = new HomeSubShopAdapter(getActivity(),null,categoryName,firstSeat);
        goodList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        goodList.setItemAnimator(new DefaultItemAnimator());
        goodList.setAdapter(adapter);

        homeClassifyAdapter = new HomeClassifyAdapter();
        // Subcategories are laid out four per row.
        funcList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        funcList.setAdapter(homeClassifyAdapter);
        initBanner();
    }
    private void initBanner() {
        banner.setBsnlBanner();
    }

    /**
     * Opens the category screen for one goods section. It sends the category of every loaded
     * section as the list, plus the clicked section's id. currentIndex + 1 is sent as the
     * position, so the third section (index 2) goes out as 3.
     */
    private void goCategory(CategoryGoods categoryGoods, int currentIndex) {
        List<Category> list = new ArrayList<>();
        for (int i = 0; i < adapter.getDataSource().size(); i++)
            list.add(adapter.getDataSource().get(i).getCategory());
        Intent intent = new Intent(getActivity(), GoodsCategoryActivity.class);
        intent.putExtra("BSNL_parent_id", categoryId);
        intent.putExtra("BSNL_id", categoryGoods.getCategory().getCategory_id());
        intent.putExtra("BSNL_current_position", currentIndex + 1);
        intent.putExtra("BSNL_category_list", (Serializable) list);
        intent.putExtra("BSNL_title", categoryName);
        intent.putExtra("BSNL_firstseat", firstSeat);
        intent.putExtra("BSNL_from_page", fromPage);
        startActivity(intent);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {

            @Override
            public void onRefreshing() {
                // The offset is reset first, so the refresh asks again from the start instead of
                // after the pages already loaded.
                adapter.resetOffset();
                mPresenter.getSubShopList(new SubShopListRequestBody(10,adapter.getOffset(),categoryId));
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // Load-more does not reset the offset, so the page requested is whatever offset
                // the adapter has reached.
                mPresenter.getSubShopList(new SubShopListRequestBody(10,adapter.getOffset(),categoryId));
            }
        });
        adapter.setOnItemClickListener(new HomeSubShopAdapter.OnItemClickListener() {
            @Override
            public void onMoreClick(View v, CategoryGoods bean, int currentIndex) {
                goCategory(bean, currentIndex);
                BXSensorsDataSDK.AdClick.onHomeSubClassMoreBanner(categoryName,bean.getCategory().name);
            }

            @Override
            public void onItemClick(View v, CategoryGoods bean,Goods goods, int currentIndex) {
                goods.goGoodsDetailsActivity(getActivity(), "today_hot", fromPage, firstSeat);
                BXSensorsDataSDK.AdClick.onHomeSubClassGoodsBanner(categoryName,bean.getCategory().name,goods);
            }

            @Override
            public void onHeadClick(View v, CategoryGoods bean, int currentIndex) {
                goCategory(bean, currentIndex);
                BXSensorsDataSDK.AdClick.onHomeSubClassBanner(categoryName,bean.getCategory().name);
            }
        });
        // On a login event the list is redrawn so its rows can reflect the new login state. Events
        // with isLogin false are ignored.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (bus != null) {
                if (bus.isLogin) {
                    adapter.notifyDataSetChanged();
                }
            }
        }));
        // Only the page whose currentPosition matches the event's position auto-scrolls, with an
        // interval of 6000. Every other page receiving the event stops its banner.
        disposables.add(RxBus.getDefault().toObservable(BannerStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (bus != null) {
                if (bus.position == currentPosition){
                    banner.setAutoScroll(6000);
                }else {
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
                // The pager position can run past the list size, so it is wrapped with a modulo.
                // With 3 banners, position 7 selects index 1, and that banner's background color
                // is posted.
                RxBus.getDefault().post(new ColorBus(bannerAdapter.getDataSource().get(position % bannerAdapter.getDataSource().size()).bgColor));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Unlike goCategory, this sends the grid's own subcategories as the list. position + 1
        // means the first cell goes out as 1.
        homeClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Category category = (Category) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), GoodsCategoryActivity.class);
            intent.putExtra("BSNL_parent_id", categoryId);
            intent.putExtra("BSNL_id", category.getCategory_id());
            intent.putExtra("BSNL_current_position", position + 1);
            intent.putExtra("BSNL_category_list", (Serializable) homeClassifyAdapter.getData());
            intent.putExtra("BSNL_title", categoryName);
            intent.putExtra("BSNL_firstseat", firstSeat);
            startActivity(intent);
        });
        nsvContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // Once scrolled past the banner's height, the banner stops and the accent color is
                // posted in place of a banner color. Scrolling back above that height restarts
                // auto-scroll.
                if (y > banner.getHeight()){
                    banner.disableAutoScroll();
                    RxBus.getDefault().post(new ColorBus(getActivity().getResources().getColor(R.color.colorAccent)));
                }else {
                    banner.setAutoScroll(6000);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments the fields stay null and 0, and onLazyLoad then sends no request.
        if (bundle != null) {
            categoryId = bundle.getString(CATEGORY_ID);
            categoryName = bundle.getString(CATEGORY_NAME);
            currentPosition = bundle.getInt(CURRENT_POSITION);
        }
    }

    @Override
    public void onGetShopList(boolean isSuccess, SubShopInfo subShopInfo, String msg) {
        // A failure ends the refresh spinner and tells the adapter. The error page covers the
        // screen only when nothing is loaded yet, so a failed load-more keeps the existing list
        // visible.
        if (!isSuccess) {
            ToastUtils.showShort(msg);
            refreshLayout.refreshComplete();
            adapter.onGetDataComplete(false, null,refreshLayout);
            if (CollectionUtil.isEmptyOrNull(adapter.getDataSource()))
                loadService.showCallback(ErrorCallback.class);
            return;
        }
        // A null payload on success is treated as an empty list, which then leads to the empty
        // page below.
        if (subShopInfo != null) {
            adapter.onGetDataComplete(true, subShopInfo.getCategory_goods_list(),refreshLayout);
            homeClassifyAdapter.setNewData(subShopInfo.getCategory().categories);
        } else {
            adapter.onGetDataComplete(true, new ArrayList<>(),refreshLayout);
        }
        // This check runs after the adapter has taken the new data, so it reflects this response.
        if (adapter.getItemCount() == 0) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
        // With no payload or no banners, the banner is hidden. Otherwise a fresh adapter with its
        // own click listener replaces the previous one.
        if (subShopInfo == null || CollectionUtil.isEmptyOrNull(subShopInfo.getBanner_list())) {
            banner.setVisibility(View.GONE);
        } else {
            bannerAdapter = null;
            bannerAdapter = new BannerPagerAdapter();
            bannerAdapter.setOnClickListener(new BannerPagerAdapter.OnListener() {
                @Override
                public void onItemClickListener(Goods goods, int i) {
                    Banner.bannerJump(getActivity(), goods, "home_banner", categoryName, firstSeat);
                    BXSensorsDataSDK.AdClick.onHomeSubBanner(categoryName,goods.title);
                }

                @Override
                public void onRbgColor(int bgColor) {

                }
            });
            banner.setAdapter(bannerAdapter);
            // Data is set after the adapter is attached. The first banner's color is posted at
            // once so listeners match the banner shown on arrival.
            bannerAdapter.setDataSource(subShopInfo.getBanner_list());
            banner.setVisibility(View.VISIBLE);
            RxBus.getDefault().post(new ColorBus(subShopInfo.getBanner_list().get(0).bgColor));
        }
        // Runs on both branches, whether the banner was hidden or filled.
        banner.refresh();
    }

    @Override
    public void onLazyLoad() {
        // TextUtils.isEmpty is also true for null, so a page without a category id never loads.
        if (!TextUtils.isEmpty(categoryId)) {
            SubShopListRequestBody body = new SubShopListRequestBody(10,adapter.getOffset(),categoryId);
            mPresenter.getSubShopList(body);
            BXSensorsDataSDK.Page.onHomeSub(categoryName);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // LoadSir wraps the inflated view, and the wrapper is returned instead so the loading,
        // empty and error pages can replace the content. Reload shows the loading page and
        // requests again at the adapter's current offset.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mPresenter.getSubShopList(new SubShopListRequestBody(10,adapter.getOffset(),categoryId));
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setGoodsListEmpty(context, view);
            }
        });
        return loadService.getLoadLayout();
    }
}
