/*
 * Shows the home "today hot" feed as a two-column grid. Its first screen comes from the HomeInfoV5
 * passed in the arguments, and its tail keeps growing by paging. initData renders that data
 * through showHomeInfoV5, which builds the item list via the presenter, starts a one-second
 * countdown for the first BXPushTodayModel, and then requests brands and the share marquee.
 * onGetHomeBrand in turn calls page.loadPage(true), which reaches getBaoList, and onGetBaoList
 * appends each returned page. Adapter click callbacks record analytics and then either switch the
 * parent tab through isTabExist or hand off to Banner.bannerJump. crushId and isFirstLoad are
 * shared across these steps, and the countdown disposable and static instance are released in
 * onDestroyView.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R2;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.PhoneUtils;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.textview.BSNLMarqueeView2;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.page.Page1;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.adapter.BxHomeV5Adapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.earning.BoxItem;
import com.cynolor.app.store.entity.resp.earning.BoxSub;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeBrand;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.tabToday.entity.BXPushTodayModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract.IHomeTodayHotMainContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.presenter.HomeTodayHotMainPresenter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.HomeTodayHotTabV5Fragment;
import com.cynolor.app.store.ui.tabUpgrade.box.view.BoxSubListActivity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 今日热卖 主模块
 * 无线下滑
 */
public class TodayHotV5Fragment extends BaseLayzyFragment<HomeTodayHotMainPresenter> implements IHomeTodayHotMainContract.View {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;

    @BindView(R2.id.iv_new)
    ImageView iv_new;
    @BindView(R2.id.layout_new)
    View layout_new;

    /**
     * Holds the mixed home sections, brand items and paged goods, and owns the page object that
     * drives load-more requests.
     */
    BxHomeV5Adapter adapter;
    /**
     * Latest home data: set from the arguments in initData, replaced on every showHomeInfoV5, and
     * read by isTabExist to find tab indexes.
     */
    public HomeInfoV5 homeInfo;

    /**
     * The data is stored as a Serializable under the key "data", which initData reads back, so
     * HomeInfoV5 has to be Serializable.
     */
    public static TodayHotV5Fragment newInstance(HomeInfoV5 homeInfo) {
        TodayHotV5Fragment fragment = new TodayHotV5Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", homeInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragment_home_today_hot_main_v5;
    }

    @Override
    protected HomeTodayHotMainPresenter createPresenter() {
        return new HomeTodayHotMainPresenter();
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is turned off, so after the first render the list only grows through
        // load-more paging and the countdown's autoRefresh.
        refreshLayout.setDisableRefresh(true);
        refreshLayout.setEnableOverScroll(false);

        adapter = new BxHomeV5Adapter();
        // Every page request from the adapter's Page1 goes to the presenter's getBaoList, and the
        // result comes back in onGetBaoList.
        adapter.setPage(new Page1() {
            @Override
            public void load(int pageNum, int pageSize) {
                mPresenter.getBaoList(pageSize, pageNum);
            }
        });
        // Two columns for the goods cards.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.bindToRecyclerView(recyclerView);
        refreshLayout.setShare();
    }

    @Override
    protected void initListener() {
        // Re-selecting home tab 0 while this list is shown smooth-scrolls it back to the first
        // item; null events are ignored.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(baseBus -> {
            if (baseBus == null) {
                return;
            }
            if (baseBus.type == IType.Bus.HOME_TAB_0_SELECT) {
                recyclerView.smoothScrollToPosition(0);
            }
        }));
        // After a login event the new-user check runs again, so the new-user float can appear for
        // the logged-in account; events with isLogin false are ignored.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (bus == null) {
                return;
            }
            if (bus.isLogin) {
                mPresenter.isNew(isLogin());
            }
        }));
        // Load-more requests from the adapter go to the page object with isFirstLoad as the flag,
        // which stays true until onGetBaoList succeeds once after a render.
        adapter.setRefreshPageListenner(refreshLayout, recyclerView, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean isRefresh) {
                adapter.page.loadPage(isFirstLoad);
            }
        });
        // Most handlers below first record analytics and then call isTabExist, so an item that
        // points at an existing home tab switches tabs instead of jumping; bannerJump runs only
        // when no tab matched.
        adapter.setChildItemClickListener(new BxHomeV5Adapter.IChildItemClickListener() {
            @Override
            public void onBaseGoodsClick(Goods goods) {

            }

            @Override
            public void onBannerClick(Goods goods, int position) {
                //神策埋点
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.carousel.click")
                        .appendExtraKey(goods.id)
                        .appendExtraProperties("title", goods.getTitleOrName())
                        .appendExtraProperties("ad_id", goods.id)
                        .track();
                //神策埋点 旧
                BXSensorsDataSDK.Click.onBannerClick(goods.getTitleOrName());
                // isTabExist may also copy goods.name into an empty goods.title before the jump
                // below reads the item.
                if (isTabExist(goods)) {
                    return;
                }

                // The last argument is a source label made of the page name, the section and the
                // item title, for example 首页_banner_ followed by the title.
                Banner.bannerJump(getContext(), goods, getFromPage(), getFromPage(), getFromPage() + "_banner_" + goods.getTitleOrName());
            }

            @Override
            public void onAdvertClick(Goods goods, int position) {
                //神策埋点 旧
                BXSensorsDataSDK.Click.onAdvertClick(goods.getTitleOrName());
                //神策埋点
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.banner.click")
                        .appendExtraKey(goods.id)
                        .appendExtraProperties("title", goods.getTitleOrName())
                        .appendExtraProperties("ad_id", goods.id)
                        .track();
                if (isTabExist(goods)) {
                    return;
                }
                Banner.bannerJump(getContext(), goods, getFromPage(), getFromPage(), getFromPage() + "_中部广告_" + goods.getTitleOrName());
            }

            // Announcement clicks are only tracked here; no navigation happens.
            @Override
            public void onNotifyClick(String id, String title) {
                //神策埋点 旧
                BXSensorsDataSDK.Click.onNotifyClick(title);
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.announcement.click")
                        .appendExtraKey(id)
                        .appendExtraProperties("title", title)
                        .appendExtraProperties("ad_id", id)
                        .track();
            }

            @Override
            public void onAdvert12Click(Goods goods, int position) {
                BXSensorsDataSDK.Click.onAdvert12Click(goods.getTitleOrName());

                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.ad.click")
                        .appendExtraKey(goods.id)
                        .appendExtraProperties("title", goods.getTitleOrName())
                        .appendExtraProperties("ad_id", goods.id)
                        .track();
                if (isTabExist(goods)) {
                    return;
                }
                Banner.bannerJump(getContext(), goods, getFromPage(), getFromPage(), getFromPage() + "_广告左一右二_" + goods.getTitleOrName());
            }

            @Override
            public void onFunctionClick(Goods goods, int position) {
                //神策埋点 旧
                BXSensorsDataSDK.Click.onFunctionClick(goods.getTitleOrName());

                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.menu.click")
                        .appendExtraKey(goods.id)
                        .appendExtraProperties("title", goods.getTitleOrName())
                        .track();
                if (isTabExist(goods)) {
                    return;
                }
                // Unlike the other sections, this passes the item title rather than the page name
                // as the fourth argument.
                Banner.bannerJump(getContext(), goods, getFromPage(), goods.getTitleOrName(), getFromPage() + "_运营位_" + goods.getTitleOrName());
            }

            @Override
            public void onBrandClick(Goods goods, int position) {
                //神策埋点 旧
                BXSensorsDataSDK.Click.onBrandClick(goods.getTitleOrName());

                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.brand.click")
                        .appendExtraKey(goods.id)
                        .appendExtraProperties("title", goods.getTitleOrName())
                        .appendExtraProperties("ad_id", goods.id)
                        .track();
                if (isTabExist(goods)) {
                    return;
                }
                Banner.bannerJump(getContext(), goods, getFromPage(), getFromPage(), getFromPage() + "_品牌_" + goods.getTitleOrName());
            }

            /**
             * 一拖六商品
             */
            @Override
            public void onSimpleBannerClick(Goods goods, int position) {
                //神策埋点 旧
                BXSensorsDataSDK.Click.onCollectionClick(position + "", null, null, goods.web_title);

                // Here the goods name is web_title, and the list position goes into the source
                // label below, so position 2 gives 首页_一拖六_2_ followed by the web title.
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.list.click")
                        .appendExtraKey(goods.id)
                        .appendExtraProperties("title", "一拖六列表")
                        .appendExtraProperties("goods_id", goods.goods_id)
                        .appendExtraProperties("goods_name", goods.web_title)
                        .appendExtraProperties("ad_id", goods.id)
                        .track();
                if (isTabExist(goods)) {
                    return;
                }

                Banner.bannerJump(getContext(), goods, getFromPage(), getFromPage(), getFromPage() + "_一拖六_" + position + "_" + goods.web_title);
            }

            @Override
            public void onSimpleBannerGoodsClick(Goods goods, int position) {
                // A null item is dropped before any tracking, unlike the other handlers.
                if (goods == null) {
                    return;
                }
                // The switch does not return. Box and gift types also go on to the tracking below,
                // and then stop before the tab check and bannerJump.
                switch (goods.type) {
                    case 33:
                    case 35:
                        // Box types 33 and 35 request the first page of ten box entries for this
                        // goods_id; onBoxList then picks the detail screen or the series list.
                        mPresenter.getBoxList(1, 10, goods.goods_id);
                        break;
                    case 34:
                        // Type 34 opens the bonus gift detail directly, tagged with home_upgrade
                        // and the page name.
                        ArouterUtils.goToGoodsDetail2BonusGift(getContext(), goods.goods_id, "home_upgrade", getFromPage(), firstSeat);
                        break;
                    default:
                        //神策埋点 旧
                        BXSensorsDataSDK.Click.onCollectionClick(position + "", goods.goods_id, goods.getTitleOrName(), goods.web_title);
                        break;
                }
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.list.click")
                        .appendExtraKey(goods.id)
                        .appendExtraProperties("title", "一拖六列表")
                        .appendExtraProperties("goods_id", goods.goods_id)
                        .appendExtraProperties("goods_name", goods.title)
                        .appendExtraProperties("ad_id", goods.id)
                        .track();
                if (goods.type == 33 || goods.type == 34 || goods.type == 35) {
                    return;
                }
                if (isTabExist(goods)) {
                    return;
                }

                Banner.bannerJump(getContext(), goods, getFromPage(), getFromPage(), getFromPage() + "_一拖六_" + position + "_" + goods.web_title);
            }

            @Override
            public void onSubjectGoodsClick(Goods goods) {
                //神策埋点 旧
                BXSensorsDataSDK.Click.onSubjectClick();
                //神策埋点
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.recommend.click")
                        .appendExtraProperties("title", "为你推荐列表")
                        .appendExtraProperties("goods_id", goods.goods_id)
                        .appendExtraProperties("goods_name", goods.title)
                        .track();
                if (isTabExist(goods)) {
                    return;
                }

                Banner.bannerJump(getContext(), goods, getFromPage(), getFromPage(), getFromPage() + "_列表");
            }

            // Only a non-null seller is tracked and recorded, using the crushId of the current
            // countdown item; onAddStatisticRecord opens the goods detail only after the record
            // succeeds.
            @Override
            public void onPushTodayClick(BestSeller seller) {
                //神策埋点
                if (seller != null) {
                    BxSensorsData.getBuilder()
                            .setEventKey("bx.home.sale.click")
                            .appendExtraProperties("title", "今日热卖列表")
                            .appendExtraProperties("goods_id", seller.commodityId)
                            .appendExtraProperties("goods_name", seller.commodityName)
                            .track();
                    mPresenter.addStatisticRecord(seller, crushId, seller.goodsType);
                }
            }
        });
        // The floating buttons of the refresh layout report back-to-top and share taps, and both
        // are only tracked here.
        refreshLayout.addScrollListener(new ScrollUtils.Listener() {

            @Override
            public void onClickFloatAction() {
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.button.click")
                        .appendExtraProperties("title", "返回顶部")
                        .track();
            }

            @Override
            public void onClickShareAction() {
                //神策埋点
                BXSensorsDataSDK.Click.onHomeShareClick(isLogin() ? 1 : 0);
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.button.click")
                        .appendExtraProperties("title", "分享")
                        .track();
            }

        });
    }

    /**
     * 点击跳转后 切换 tab
     */
    public boolean isTabExist(Goods seller) {
        // A null item never matches a tab.
        if(seller == null) {
            return false;
        }
        // This writes into the caller's Goods, so any later read of goods.title in the same click
        // sees the name.
        if(TextUtils.isEmpty(seller.title)) {
            seller.title = seller.name;
        }

        // Type 9 goes to the tab titled 箱起. The first match wins, and the parent tab fragment's
        // static instance switches to that index.
        if(seller.type == 9) {
            for (int i = 0; i < homeInfo.tabList.size(); i++) {
                if(homeInfo.tabList.get(i).title.equals("箱起")) {
                    HomeTodayHotTabV5Fragment.instance.changeTab(i);
                    return true;
                }
            }
        }
        // Type 7 matches tabs on type_val, read from the item first, so the item needs a type_val;
        // for example tabs with type_val a and b and an item with b switch to index 1.
        if(seller.type == 7) {
            for (int i = 0; i < homeInfo.tabList.size(); i++) {
                if(seller.type_val.equals(homeInfo.tabList.get(i).type_val)) {
                    HomeTodayHotTabV5Fragment.instance.changeTab(i);
                    return true;
                }
            }
        }
        // False means no tab matched and the caller goes on to navigate normally.
        return false;
    }
    @Override
    protected void initData() {
        // The argument is present when the fragment was made through newInstance; a null
        // HomeInfoV5 skips the first render, but the new-user check still runs.
        homeInfo = (HomeInfoV5) getArguments().getSerializable("data");
        if (homeInfo != null) {
            showHomeInfoV5(true, homeInfo);
        }
        mPresenter.isNew(isLogin());
    }

    /**
     * Replaces every item in the adapter, so isFirstLoad is reset to true and the next goods page
     * is built as the first one again.
     */
    public void showHomeInfoV5(boolean isFromCache, HomeInfoV5 homeInfo) {
        this.homeInfo = homeInfo;
        isFirstLoad = true;
        // buildHomePlan returns items of mixed types, which is why a raw List is used.
        List list = mPresenter.buildHomePlan(homeInfo);
        adapter.setNewData(list);
        adapter.loadMoreComplete(true);
        //计算 倒计时
        for (int i = 0; i < list.size(); i++) {
            // Only the first BXPushTodayModel drives a countdown, and the loop breaks after it
            // whether or not any time remains.
            if (list.get(i) instanceof BXPushTodayModel) {
                BXPushTodayModel baoTimeModel = (BXPushTodayModel) list.get(i);
                // Kept for the seller click record and for opening the seller's details later.
                crushId = baoTimeModel.crushId;
                // Any earlier timer is disposed first, so at most one countdown runs.
                setDisposable();
                long totalTime = baoTimeModel.remainingTime;
                // Zero or negative remaining time starts no timer.
                if (totalTime <= 0) {
                    break;
                }
                int position = i;
                // intervalRange emits 0 up to totalTime minus 1, the first value at once and then
                // one per second; for totalTime 3 the row shows 3, 2 and 1, then completes and the
                // adapter auto-refreshes.
                disposable = Flowable.intervalRange(0, totalTime, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(elapsedSeconds -> {
                            baoTimeModel.countDown = totalTime - elapsedSeconds;
                            // Only this row is rebound each second, and with change animations
                            // turned off in initView it is redrawn in place.
                            adapter.notifyItemChanged(position);
                        })
                        .doOnComplete(() -> {
                            adapter.autoRefresh();
                        })
                        .doOnError(throwable -> {
                            throwable.printStackTrace();
                            // On error the timer reference is dropped so that a later render can
                            // start a new one.
                            setDisposable();
                        }).subscribe();
                break;
            }
        }
        // Switches the LoadSir page to its content, then requests brands with the arguments 100
        // and 1 and the share marquee list.
        loadService.showSuccess();
        mPresenter.getHomeBrand(100, 1);
        mPresenter.getListShareShow();

    }
    /**
     * Requests message statistics when the base class triggers lazy loading;
     * onGetMessageStatistics does nothing with the result.
     */
    @Override
    public void onLazyLoad() {
        /**
         * 获取未读消息
         */
        mPresenter.getMessageStatistics();
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base view is wrapped by LoadSir and the wrapper is returned, so showSuccess and
        // showCallback switch the whole page.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload shows the loading state and posts a new LoginStatusBus, so each
                // subscriber to that event reacts as on a login change.
                loadService.showCallback(LoadingCallback.class);
                RxBus.getDefault().post(new LoginStatusBus());//点击重新加载刷新页面
            }
        });
        // The static reference is set each time a view is created, so it points at the most
        // recently created view's fragment until that view is destroyed.
        instance =this;
        return loadService.getLoadLayout();
    }


    /**
     * Countdown subscription: set in showHomeInfoV5 and cleared by setDisposable.
     */
    private Disposable disposable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it no longer updates the adapter after the view is gone; instance
        // is cleared only if no newer fragment has taken it.
        setDisposable();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Disposes and nulls the timer; once it is null, further calls do nothing.
     */
    private void setDisposable() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Fixed page name used in analytics and jump source labels.
     */
    private String getFromPage() {
        return "首页";
    }

    @OnClick(R2.id.iv_new_close)
    public void closeNewBanner() {
        layout_new.setVisibility(View.GONE);
    }
    /**
     * Id from the current countdown item, used when recording a seller click and when opening that
     * seller's details.
     */
    private String crushId;

    /**
     * True until the first goods page succeeds after each showHomeInfoV5; it is passed to
     * buildBaoList and to page loading.
     */
    public boolean isFirstLoad = true;
    /**
     * Static pointer to the fragment whose view was created most recently.
     */
    public static TodayHotV5Fragment instance = null;
    @Override
    public void onGetBannersNewUser(List<Goods> goodsList, boolean isOk, String msg) {
        // Only the first banner is shown, and its click listener captures that Goods; a failed or
        // empty result hides the new-user float.
        if (isOk && goodsList != null && !CollectionUtil.isEmptyOrNull(goodsList)) {
            Goods goods = goodsList.get(0);
            BsnlGlideUtil.load(getContext(), iv_new, goods.pic);
            iv_new.setOnClickListener(view -> {
                Banner.bannerJump(getContext(), goods, getFromPage(), getFromPage(), "首页_底部广告_新人专享");
                BXSensorsDataSDK.Click.onBaseAdvertClick(goods.getTitleOrName());
                //神策埋点
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.new_float.click")
                        .appendExtraKey(goods.id)
                        .appendExtraProperties("goods_name", goods.title)
                        .track();
            });
            layout_new.setVisibility(View.VISIBLE);
        } else {
            layout_new.setVisibility(View.GONE);
        }
    }

    /**
     * Second step of the chain started by isNew: a new user triggers the banner request, and
     * otherwise the float is hidden.
     */
    @Override
    public void onIsNewUser(boolean isOk, String msg) {
        if (isOk) {
            //调用获取新人专区
            mPresenter.getBannersNewUser();
        } else {
            layout_new.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddStatisticRecord(boolean isOk, BestSeller baoMarquee) {
        // The detail page opens only after the record call succeeds, using crushId and fromPage.
        if (isOk) {
            baoMarquee.goGoodsDetailsActivity(getActivity(), crushId, fromPage, "");
        }
    }

    @Override
    public void onGetBaoList(SubjectInfo subjectInfo, boolean isOk, String msg) {
        // Appends the page's items. Fewer goods than page_size ends load-more, so 7 items with a
        // page size of 10 stops paging.
        if (isOk) {
            List list = mPresenter.buildBaoList(isFirstLoad, subjectInfo);
            adapter.addData(list);
            if (subjectInfo.goods_list.size() < adapter.page_size) {
                adapter.loadMoreEnd();
            }
            isFirstLoad = false;
        }
        // finishLoad and loadMoreComplete run on failure too, so the paging state is settled
        // either way.
        adapter.page.finishLoad(isOk);
        adapter.loadMoreComplete(true);
    }

    @Override
    public void onGetHomeList(HomeInfo homeInfo, boolean isOk, String msg) {

    }

    /**
     * 轮播消息
     */
    @BindView(R2.id.marqueeView)
    BSNLMarqueeView2 marqueeView;
    @Override
    public void onGetListShareShow(List<BestSeller> bestSellers, boolean isOk, String msg) {
        // The marquee needs one child layout id per item, so the same layout is repeated once for
        // each seller.
        if (isOk && marqueeView != null) {
            if (!CollectionUtil.isEmptyOrNull(bestSellers)) {
                marqueeView.startWithList(bestSellers);
                //Child Item 为一个布局时，可设置 一个layoutId list
                List<Integer> childLayoutIds = new ArrayList<>();
                for (int i = 0; i < bestSellers.size(); i++) {
                    childLayoutIds.add(com.cynolor.app.base.R.layout.item_share_loop_child);
                }
                marqueeView.setLayoutIdList(childLayoutIds);
                marqueeView.setOnCallBack(new BSNLMarqueeView2.OnCallBack<BestSeller>() {
                    @Override
                    public void init(View view, BestSeller bestSeller) {
                        // Each child shows a circular avatar, falling back to the launcher icon
                        // when the URL is empty, and a line made of the formatted user name, 分享
                        // and the goods name.
                        final ImageView iv_avatar = view.findViewById(com.cynolor.app.base.R.id.iv_avatar);
                        final TextView tv_name = view.findViewById(com.cynolor.app.base.R.id.tv_name);
                        GlideApp.with(iv_avatar.getContext())
                                .load(TextUtils.isEmpty(bestSeller.userHeadImageUrl) ? (Object) com.cynolor.app.base.R.mipmap.ic_launcher_n : (Object) bestSeller.userHeadImageUrl)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .transform(new CircleCrop())
                                .into(iv_avatar);
                        tv_name.setText(PhoneUtils.getTelFormat2(bestSeller.userName)+"分享"+bestSeller.commodityName);
                    }
                });
            }
        }
    }

    @Override
    public void onGetHomeBrand(HomeBrand brands, boolean isOk, String msg) {
        // Brand items are added after the home sections, and only when both the records and the
        // built list are non-empty.
        if (isOk) {
            if (!CollectionUtil.isEmptyOrNull(brands.records)) {
                List list = mPresenter.buildHomeBrand(brands);
                if (!CollectionUtil.isEmptyOrNull(list)) {
                    adapter.addData(list);
                }
            }
        }
        // These run even when the brand call fails, so goods paging still starts with
        // page.loadPage(true).
        adapter.loadMoreComplete(true);
        adapter.page.loadPage(true);
    }

    @Override
    public void onGetMessageStatistics(boolean isOk, List<MessageStatistics> list, String msg) {

    }

    @Override
    public void onGetShopList(List<Goods> bannerList, boolean isOk, String msg) {

    }

    @Override
    public void onBoxList(boolean isOk, BoxSub boxSub) {
        // Failures, missing data and an empty goods list all return without navigating.
        if (isOk) {
            if (boxSub == null) {
                return;
            }
            if (boxSub.box_series == null) {
                return;
            }
            if (CollectionUtil.isEmptyOrNull(boxSub.box_goods)) {
                return;
            }
            BoxItem boxItem = boxSub.box_series;
            // A single box goods opens its detail with the series pricing copied in, its
            // activity_id set from box_id and its goods_id replaced by the series id; several
            // goods open the series list instead.
            if (boxSub.box_goods.size() == 1) {
                Goods goods = boxSub.box_goods.get(0);
                goods.first_piece = boxItem.first_piece;
                goods.continue_piece = boxItem.continue_piece;

                goods.activity_id = goods.box_id;
                goods.goods_id = boxItem.series_id;
                ArouterUtils.goToGoodsDetail2(getContext(), goods.goods_id, goods.activity_id, goods.type, goods.from_type, goods.pack_type, goods.sales_time, "home_upgrade", getFromPage(),0,0, firstSeat);
            } else {
                BoxSubListActivity.start(getContext(), boxItem.series_id, boxItem.series_name, firstSeat);
            }
        }
    }
}
