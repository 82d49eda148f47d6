/*
 * Runs the home tab screen: a pull-to-refresh list whose data, message and cart counts, new-user
 * banner, search hint and sharer ticker come from HomeTodayHotNewV5Presenter, with replies
 * arriving through the contract callbacks. Scrolling drives most of the screen state: a running
 * total of vertical scroll (totalDy) decides whether pull-to-refresh is allowed and whether the
 * header is shown transparent or white. While the goods tab is pinned, scrolling also decides
 * which list the floating actions control. RxBus events for refresh, cart and login changes
 * re-fetch the matching data. The ticker cycles through the sellers list with an ObjectAnimator
 * fade and a Handler message, and both are stopped before new data is applied and on destroy.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseListFragment2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.PhoneUtils;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.widget.nestedrecyclerview.ParentRecyclerView;
import com.cynolor.app.base.widget.stack.PreCachingLayoutManager;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5_5;
import com.cynolor.app.store.entity.resp.homeTodayHot.Notify;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.RedPacketBus;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.entity.rxbus.ShoppingCartBus;
import com.cynolor.app.store.ui.message.view.MessageActivity;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialDetailsActivity;
import com.cynolor.app.store.ui.tabShopCars.view.ShoppingCartActivity;
import com.cynolor.app.store.ui.tabToday.entity.BxCategory;
import com.cynolor.app.store.ui.tabToday.entity.BxSalesRanking;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.StatusBarUtil;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeTodayHotNewV5Adapter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxGoodsCategoryVH;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract.IHomeTodayHotNewV5Contract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.presenter.HomeTodayHotNewV5Presenter;
import com.cynolor.app.store.ui.tabToday.utils.HomeJumpUtils;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenbetec.environmentswitcher.EnvironmentSwitchActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 首页
 */

public class HomeTodayHotNewV5Fragment extends BaseListFragment2<HomeTodayHotNewV5Presenter, HomeTodayHotNewV5Adapter>
        implements IHomeTodayHotNewV5Contract.View {
    /*新人礼包*/
    @BindView(R2.id.layout_new)
    View layout_new;
    @BindView(R2.id.iv_new)
    ImageView iv_new;
    /*分享轮播*/
    @BindView(R2.id.include_share_loop)
    View include_share_loop;
    /**
     * Avatar, caption and fading container of the sharer ticker; setShareShow fills the first two
     * and fades the third.
     */
    @BindView(R2.id.iv_share_loop_avatar)
    ImageView iv_share_loop_avatar;
    @BindView(R2.id.tv_share_loop_name)
    TextView tv_share_loop_name;
    @BindView(R2.id.layout_share_loop)
    View layout_share_loop;
    /**
     * Index into listSellers of the seller shown next; reset to 0 for each new list and wrapped
     * back to 0 after the last seller.
     */
    private int shareLoopPosition = 0;
    /**
     * Message code for the handler step that shows the next seller; pending messages with it are
     * removed in setListData, and onDestroy clears the whole queue.
     */
    private final int WHAT_SHARE_LOOP = 1000;
    /**
     * Latest reply from onGetListShareShow, stored even when the request failed; setShareShow and
     * the fade listener both index into it.
     */
    private List<BestSeller> listSellers;

    private View layout_message, layout_car;
    private TextView tv_msg, tv_car;
    /**
     * Unread-message badge; tvUnreadCar below is the cart badge. Both are hidden when logged out
     * and filled by onGetMessageStatistics and onShowCartNum.
     */
    private TextView tvUnread;
    private TextView tvUnreadCar;
    /**
     * Running sum of vertical scroll deltas since the list was last at its top; reset to 0
     * whenever the list cannot scroll up, and in setListData when the first item is at the top.
     */
    private int totalDy;
    /**
     * Kept so that a new header transition can cancel the one still running, and so onDestroy can
     * stop both.
     */
    private ObjectAnimator animTitleBg, animSearchdBg;
    /**
     * When false, the scroll listener leaves the header state alone; setForceTitleBg clears it
     * while forcing and sets it back when releasing.
     */
    private boolean isTitleChange = true;
    /**
     * Set by onLazyLoad or initData; until then setUserVisibleHint only updates the status bar and
     * does not post the red packet check or fetch counts.
     */
    public boolean isLazyLoad;
    /**
     * Cached header height; 0 means not yet measured, so getTitleHeight keeps asking the view
     * until it reports a non-zero height.
     */
    private int titleHeight;
    /**
     * True while the goods tab is active; only then does the scroll listener move the ticker
     * padding and the floating-action target.
     */
    private boolean isGoodsTab;
    /**
     * While true, every scroll event keeps the header white with a 1 ms transition, whatever
     * totalDy is.
     */
    private boolean forceTitleBg;
    private ImageView iv_search_tip;
    private TextView tv_search_tip, tv_sign;
    private View layout_search_tip, layout_sign;
    /**
     * True while the header is in its white state; showiTitleBg runs a transition only when the
     * requested state differs from this flag.
     */
    private boolean isTitleShowing;
    private ImageView iv_msg, iv_car, iv_sign;
    private ObjectAnimator shareLoopAnimator;

    /**
     * Value the base class reads through isLayoutContentPaddingTop; changed only through
     * setLayoutContentPaddingTop.
     */
    private boolean isLayoutContentPaddingTop;

    @Override
    protected boolean isLayoutContentPaddingTop() {
        return isLayoutContentPaddingTop;
    }

    @Override
    protected HomeTodayHotNewV5Presenter createPresenter() {
        return new HomeTodayHotNewV5Presenter();
    }

    @Override
    protected HomeTodayHotNewV5Adapter createAdapter() {
        return new HomeTodayHotNewV5Adapter(this);
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.include_today_hot_new_v5_head;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the host activity's current tab is this fragment; the bounds check on
        // currIndex keeps get from throwing when the index is past the list end.
        if (HomeV5Activity.instance != null && HomeV5Activity.instance.mFragmentList != null && HomeV5Activity.instance.currIndex < HomeV5Activity.instance.mFragmentList.size() &&
                HomeV5Activity.instance.mFragmentList.get(HomeV5Activity.instance.currIndex) instanceof HomeTodayHotNewV5Fragment) {
            setMyStatusBar();
            //检测红包
            RxBus.getDefault().post(new RedPacketBus());
        }
    }

    @Override
    public void onLazyLoad() {
        isLazyLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The status bar is restyled on every show, but the red packet check and count fetches
        // wait until isLazyLoad is set, so a show before the first load only restyles.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setMyStatusBar();
        }
        if (isVisibleToUser && isLazyLoad) {
            //检测红包
            RxBus.getDefault().post(new RedPacketBus());
            if (isLogin()) {
                mPresenter.getMessageStatistics();
                mPresenter.getCartNum();
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // Status-bar padding is added to the ticker only when a head layout exists, keeping it
        // below the status bar.
        if (getHeadLayoutId() != 0) {
            StatusBarUtil.setPaddingSmart(getActivity(), include_share_loop);
        }
        tvUnread = getRootView().findViewById(R.id.tv_unread);
        tvUnreadCar = getRootView().findViewById(R.id.tv_unread_car);
        layout_message = getRootView().findViewById(R.id.layout_message);
        layout_car = getRootView().findViewById(R.id.layout_car);
        layout_search_tip = getRootView().findViewById(R.id.layout_search_tip);
        iv_search_tip = getRootView().findViewById(R.id.iv_search_tip);
        tv_search_tip = getRootView().findViewById(R.id.tv_search_tip);
        layout_sign = getRootView().findViewById(R.id.layout_sign);
        iv_sign = getRootView().findViewById(R.id.iv_sign);
        tv_sign = getRootView().findViewById(R.id.tv_sign);
        // The sign icon is loaded as an animated GIF rather than a static image.
        GlideApp.with(getContext()).asGif().load(R.drawable.ico_sign).into(iv_sign);
        iv_msg = getRootView().findViewById(R.id.iv_msg);
        iv_car = getRootView().findViewById(R.id.iv_car);
        tv_msg = getRootView().findViewById(R.id.tv_msg);
        tv_car = getRootView().findViewById(R.id.tv_car);
        // Gives the parent list its own layout manager and, when that manager supports it, 60000
        // px of extra layout space, so far-off rows are laid out in advance alongside the 50-view
        // item cache below.
        if (recyclerview instanceof ParentRecyclerView) {
            ParentRecyclerView parentRecyclerView = (ParentRecyclerView) recyclerview;
            parentRecyclerView.initLayoutManager(getContext());
            if (parentRecyclerView.getLayoutManager() instanceof PreCachingLayoutManager) {
                final RecyclerView.LayoutManager layout = parentRecyclerView.getLayoutManager();
                ((PreCachingLayoutManager) layout).setExtraLayoutSpace(60000);
            }
        }
        recyclerview.setItemViewCacheSize(50);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        smartRefreshLayout.setShare();

        // Setting isTitleShowing to true first makes showiTitleBg(false, 1) take its transparent
        // branch, so the header starts transparent with dark-mode status bar and white icons.
        isTitleShowing = true;
        showiTitleBg(false, 1);
    }

    @Override
    protected void initData() {
        // Starts the first list load, then the new-user check and the search hint; isLazyLoad is
        // set afterwards so later visibility changes also refresh counts.
        reload();
        mPresenter.isNew(isLogin());
        mPresenter.getSearchSuggest();
        isLazyLoad = true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both the parent list's own scrolling and its nested child's scrolling report through
        // onMyScrolled, so the top-tag event reflects either list moving.
        if (recyclerview != null && recyclerview instanceof ParentRecyclerView) {
            ((ParentRecyclerView) recyclerview).setOnScrollChildListener(new ParentRecyclerView.onScrollChildListener() {
                @Override
                public void onScrollChild() {
                    onMyScrolled();
                }
            });
            ((ParentRecyclerView) recyclerview).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    onMyScrolled();
                }
            });
        }

        // Status 1 re-fetches message and cart counts when logged in, status 0 hides both badges,
        // and any other status is ignored.
        disposables.add(RxBus.getDefault().toObservable(RefreshBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshBus>() {
                    @Override
                    public void accept(RefreshBus bus) {
                        if (bus != null) {
                            if (bus.status == 1) {
                                if (isLogin()) {
                                    mPresenter.getMessageStatistics();
                                    mPresenter.getCartNum();
                                }
                            } else if (bus.status == 0) {
                                tvUnread.setVisibility(View.GONE);
                                tvUnreadCar.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
        disposables.add(RxBus.getDefault().toObservable(ShoppingCartBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShoppingCartBus>() {
                    @Override
                    public void accept(ShoppingCartBus bus) {
                        if (bus != null && isLogin()) {
                            mPresenter.getCartNum();
                        }
                    }
                }));
        // A login event re-runs the new-user check, and any non-null login or logout event
        // refreshes the whole list.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus != null && bus.isLogin) {
                        mPresenter.isNew(isLogin());
                    }
                    if (bus != null) {
                        refresh();
                    }
                }));
        // Top padding of the ticker captured once here, after any status-bar padding from
        // initView; the goods-tab logic restores it or adds 65 dp to it.
        int shareC = include_share_loop.getPaddingTop();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // totalDy drifts from the true offset, so it is forced back to 0 whenever the list
                // is at its top.
                totalDy += dy;
                if (!recyclerview.canScrollVertically(-1)) {
                    totalDy = 0;
                }
                // Example: deltas of 8, 8 and 6 give totalDy 22, so pull-to-refresh is disabled
                // and the header turns white over 500 ms; scrolling back to the top resets it to 0
                // and re-enables both.
                if (totalDy >= 20) {
                    refreshLayout.setDisableRefresh(true);
                } else {
                    refreshLayout.setDisableRefresh(false);
                }

                // Order matters: forcing wins, a cleared isTitleChange skips any change, and only
                // then does the 20 px threshold choose the state.
                if (forceTitleBg) {
                    showiTitleBg(true, 1);
                } else if (!isTitleChange) {
                } else if (totalDy >= 20) {
                    showiTitleBg(true, 500);
                } else {
                    showiTitleBg(false, 500);
                }

                // With the goods tab pinned at the list end, the outer list cannot scroll down, so
                // the ticker drops by 65 dp and the floating actions are handed to the goods page
                // holder; once scrolling is possible again, the original padding and the outer
                // list are restored.
                if (isGoodsTab) {
                    if (recyclerView.canScrollVertically(1)) {
                        // Comparing padding first makes the restore run once per transition
                        // instead of on every scroll event.
                        if (shareC != include_share_loop.getPaddingTop()) {
                            include_share_loop.setPadding(include_share_loop.getPaddingLeft(), shareC, include_share_loop.getPaddingRight(), include_share_loop.getPaddingBottom());
                            refreshLayout.getScrollUtils().setRecyclerView(recyclerView);
                        }
                    } else {
                        include_share_loop.setPadding(include_share_loop.getPaddingLeft(), shareC + DensityUtil.dp2px(65), include_share_loop.getPaddingRight(), include_share_loop.getPaddingBottom());
                        // Lookup of the last holder is wrapped because it may not exist yet; any
                        // failure just skips the hand-off.
                        try {
                            if (getAdapter().getViewHolder(getAdapter().getLastPosition()) instanceof BxGoodsCategoryVH) {
                                ((BxGoodsCategoryVH) getAdapter().getViewHolder(getAdapter().getLastPosition()))
                                        .setScrollUtils(refreshLayout.getScrollUtils());
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        layout_search_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The current hint text is passed as the search query, so a suggestion from
                // onSearchSuggest is searched directly.
                ArouterUtils.goToSearch(getActivity(), tv_search_tip.getText().toString());
                BxSensorsData.getBuilder().track("bx.home.search.click");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        layout_message.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Navigation needs login, but the click is tracked either way; isLogin(true)
                // presumably prompts for login when it returns false.
                if (isLogin(true)) {
                    MessageActivity.start(getContext());
                }

                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.button.click")
                        .appendExtraProperties("title", tv_msg.getText().toString())
                        .track();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        layout_car.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isLogin(true)) {
                    startActivity(ShoppingCartActivity.class);
                }

                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.button.click")
                        .appendExtraProperties("title", tv_car.getText().toString())
                        .track();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        layout_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a sign URL the click is still reported to auto-tracking but does nothing
                // else; setListData hides the button in that case anyway.
                if (mPresenter == null || mPresenter.getHomeInfoV5_5() == null || TextUtils.isEmpty(mPresenter.getHomeInfoV5_5().jumpSignUrl)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ArouterUtils.goToWebView(getContext(), "签到", mPresenter.getHomeInfoV5_5().jumpSignUrl, true, false, getFromPage(), true);
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.button.click")
                        .appendExtraProperties("title", tv_sign.getText().toString())
                        .track();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        getAdapter().setOnClickListener(new HomeTodayHotNewV5Adapter.OnClickListener() {
            @Override
            public void onClickBannerTop(BannerV5 banner) {
                // bannerJump gets this page name as source and a label made from page name, a kind
                // tag and the banner title; the other banner callbacks follow the same pattern
                // with their own tags.
                Banner.bannerJump(getContext(), banner, getFromPage(), getFromPage(), getFromPage() + "_" + "banner_" + banner.getTitleOrName());
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.carousel.click")
                        .appendExtraKey(banner.id)
                        .appendExtraProperties("title", banner.title)
                        .appendExtraProperties("ad_id", banner.id)
                        .track();
            }

            @Override
            public void onClickFunction(Goods goods) {

                Banner.bannerJump(getContext(), goods, getFromPage(), goods.getTitleOrName(), getFromPage() + "_" + "运营位_" + goods.getTitleOrName());
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.menu.click")
                        .appendExtraKey(goods.id)
                        .appendExtraProperties("title", goods.title)
                        .track();
            }

            @Override
            public void onClickAdvertAd(BannerV5 banner) {
                Banner.bannerJump(getContext(), banner, getFromPage(), getFromPage(), getFromPage() + "_" + "banner_" + banner.getTitleOrName());
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.banner.click")
                        .appendExtraKey(banner.id)
                        .appendExtraProperties("title", banner.title)
                        .appendExtraProperties("ad_id", banner.id)
                        .track();
            }

            @Override
            public void onClickNotify(Notify notify) {
                // With no jump URL the notice title is only toasted; the "" + prefix turns a null
                // title into the text "null" instead of passing null.
                if (TextUtils.isEmpty(notify.jumpUrl)) {
                    ToastUtils.showShort("" + notify.title);
                } else {
                    ArouterUtils.goToWebView(getContext(), notify.title, notify.jumpUrl, true, false, "false", true, "首页_文字轮播_" + notify.title);
                    BxSensorsData.getBuilder()
                            .setEventKey("bx.home.announcement.click")
                            .appendExtraKey(notify.id)
                            .appendExtraProperties("title", notify.title)
                            .appendExtraProperties("ad_id", notify.id)
                            .track();
                }
            }

            @Override
            public void onClickBrandBanner(BannerV5 banner) {
                Banner.bannerJump(getContext(), banner, getFromPage(), getFromPage(), getFromPage() + "_品牌广告_" + banner.getTitleOrName());
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.brand_ad.click")
                        .appendExtraKey(banner.id)
                        .appendExtraProperties("title", banner.title)
                        .appendExtraProperties("ad_id", banner.id)
                        .track();
            }

            @Override
            public void onClickBrand(BannerV5 banner) {
                Banner.bannerJump(getContext(), banner, getFromPage(), getFromPage(), getFromPage() + "_品牌_" + banner.getTitleOrName());
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.brand.click")
                        .appendExtraKey(banner.id)
                        .appendExtraProperties("title", banner.title)
                        .appendExtraProperties("ad_id", banner.id)
                        .track();
            }

            @Override
            public void onClickTabTab(BxCategory category) {
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.tab.click")
                        .appendExtraKey(category.getId())
                        .appendExtraProperties("title", category.getTitle())
                        .appendExtraProperties("ad_id", category.getId())
                        .track();
            }

            @Override
            public void onClickGoods(Goods goods) {
                // The streaming source name comes from the host activity only when it is a
                // BaseMVPActivity; otherwise null is passed.
                String streamingName = null;
                if (getActivity() instanceof BaseMVPActivity) {
                    streamingName = ((BaseMVPActivity) getActivity()).scFromPage;
                }
                goods.goGoodsDetailsActivity(getContext(), fromPage, streamingName);
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.sale.click")
                        .appendExtraProperties("title", "商品列表")
                        .appendExtraProperties("good_name", goods.title)
                        .appendExtraProperties("good_id", goods.goods_id)
                        .track();
            }

            @Override
            public void onRecommendMore(String title, int index) {
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.button.click")
                        .appendExtraProperties("title", title + "更多")
                        .track();
                // Index 0 opens the material list and 1 the billboard list route; any other index
                // is only tracked.
                if (index == 0) {
                    ArouterUtils.goToMaterial(getContext());
                } else if (index == 1) {
                    ARouter.getInstance().build("/bixuan/bill_board_list").navigation();
                }
            }

            @Override
            public void onRecommendTab(String title, int index) {
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.tab.click")
                        .appendExtraProperties("title", title)
                        .track();
            }

            @Override
            public void onClickZhongcao(BussinessCollegeMaterial material) {
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.post.click")
                        .appendExtraKey(material.id)
                        .appendExtraProperties("title", "种草列表")
                        .appendExtraProperties("post_id", material.id)
                        .appendExtraProperties("post_name", material.title)
                        .track();
                MaterialDetailsActivity.start(getContext(), material.id);
            }

            @Override
            public void onClickRanking(BxSalesRanking ranking) {
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.users.click")
                        .appendExtraProperties("title", "人物列表")
                        .appendExtraProperties("users_id", ranking.getUserId())
                        .appendExtraProperties("users_name", ranking.getUserName())
                        .track();
                // Opens the ranking details route with the user id under the BSNL_id key.
                ARouter.getInstance().build("/bixuan/bill_board_details")
                        .withString("BSNL_id", ranking.getUserId())
                        .navigation(getActivity());
            }

            @Override
            public void onClickBanner(BannerV5 banner) {
                Banner.bannerJump(getContext(), banner, getFromPage(), getFromPage(), getFromPage() + "_中部广告_" + banner.getTitleOrName());
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.ab.click")
                        .appendExtraKey(banner.id)
                        .appendExtraProperties("title", banner.title)
                        .appendExtraProperties("ad_id", banner.id)
                        .track();
            }
        });
        smartRefreshLayout.addScrollListener(new ScrollUtils.Listener() {
            @Override
            public void onClickFloatAction() {
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.button.click")
                        .appendExtraProperties("title", "返回顶部")
                        .track();
            }

            @Override
            public void onClickShareAction() {
                BXSensorsDataSDK.Click.onHomeShareClick(isLogin() ? 1 : 0);
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.button.click")
                        .appendExtraProperties("title", "分享")
                        .track();
            }
        });
    }

    /**
     * Opens the environment switcher; returning true marks the long press as consumed.
     */
    private boolean onEnvironmentSwitchLongClick(View view) {
        EnvironmentSwitchActivity.launch(getContext());
        return true;
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void onListLoadPage(boolean isRefresh, int page_no, int page_size) {
        // Only refresh actually requests data; a load-more request just calls setListData with no
        // items and hasMore true.
        if (isRefresh) {
            //检测红包
            RxBus.getDefault().post(new RedPacketBus());
            // The list request is posted to the root view's queue, so it runs after the current
            // call returns rather than inside it.
            getRootView().post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getHomeListInfo(isRefresh, page_no, page_size);
                }
            });
            // Logged-out users get both badges hidden at once instead of keeping stale counts.
            if (isLogin()) {
                mPresenter.getMessageStatistics();
                mPresenter.getCartNum();
            } else {
                tvUnread.setVisibility(View.GONE);
                tvUnreadCar.setVisibility(View.GONE);
            }
        } else {
            setListData(isRefresh, null, true);
        }
    }

    @Override
    public void setListData(boolean isRefresh, List list, boolean hasMore) {
        // Resetting totalDy here keeps the header and refresh state consistent when new data lands
        // while the list sits at its top.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerview.getLayoutManager();
        if (!recyclerview.canScrollVertically(-1) && manager.findFirstVisibleItemPosition() == 0) {
            totalDy = 0;
        }
        // Cancelling the animator fires its end callback, which queues the next ticker step;
        // removing messages afterwards drops that step, so this order stops the ticker fully.
        if (shareLoopAnimator != null) {
            shareLoopAnimator.cancel();
        }
        if (handler != null) {
            handler.removeMessages(WHAT_SHARE_LOOP);
        }

        // The sign button is visible only when the home info carries a sign URL.
        if (mPresenter != null && mPresenter.getHomeInfoV5_5() != null && !TextUtils.isEmpty(mPresenter.getHomeInfoV5_5().jumpSignUrl)) {
            layout_sign.setVisibility(View.VISIBLE);
        } else {
            layout_sign.setVisibility(View.GONE);
        }
        if (isRefresh) {
            HomeInfoV5_5 homeInfoV5_5 = mPresenter.getHomeInfoV5_5();
            // On refresh, a homeJump in the home info triggers a one-time navigation, and the
            // two-level refresh image is rebuilt.
            if (homeInfoV5_5 != null && homeInfoV5_5.homeJump != null) {
                HomeJumpUtils.jump(getContext(), homeInfoV5_5.homeJump, false, fromPage, firstSeat);
            }
            setRefreshImg();
        }
        // Re-requests the sharer list; its reply in onGetListShareShow restarts the ticker that
        // was stopped above.
        mPresenter.getListShareShow();
        isGoneMoreEnd = true;
        getAdapter().setRandomID();
        super.setListData(isRefresh, list, hasMore);
        if (isRefresh) {
            // Scrolling by 1 px and then 0 makes the scroll listeners run against the new rows,
            // recomputing header state, goods-tab padding and the top-tag event.
            recyclerview.scrollBy(0, 1);
            recyclerview.scrollBy(0, 0);
        }
    }

    @Override
    protected void onMyHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        super.onMyHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
        if (include_share_loop != null) {
            // The ticker fades out four times faster than the pull: percent 0.1 gives alpha 0.6,
            // and 0.25 or more gives 0.
            include_share_loop.setAlpha(1f - Math.min(percent * 4, 1));
        }
    }

    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Animators are cancelled before the handler queue is cleared, so any step queued by the
        // fade's end callback is removed too.
        if (animTitleBg != null) {
            animTitleBg.cancel();
        }
        if (animSearchdBg != null) {
            animSearchdBg.cancel();
        }
        if (shareLoopAnimator != null) {
            shareLoopAnimator.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (getAdapter() != null) {
            getAdapter().clearFragment();
        }
    }

    /**
     * Posts HOME_V5_TAG_TOP with true when the list cannot scroll further down and false
     * otherwise, on every scroll event of either list.
     */
    private void onMyScrolled(){
        if (!recyclerview.canScrollVertically(1)) {
            RxBus.getDefault().post(new BaseBus<>(IType.Bus.HOME_V5_TAG_TOP, true));
        } else {
            RxBus.getDefault().post(new BaseBus<>(IType.Bus.HOME_V5_TAG_TOP, false));
        }
    }

    @Override
    public void setLayoutContentPaddingTop(boolean layoutContentPaddingTop) {
        isLayoutContentPaddingTop = layoutContentPaddingTop;
        setLayoutContentPaddingTop();
    }

    @Override
    public int getGoodsViewHeight() {
        // Space left for the goods page: the root view's measured height minus the header, e.g.
        // 1920 − 150 = 1770 px.
        return getRootView().getMeasuredHeight() - getTitleHeight();
    }

    @Override
    public int getTitleHeight() {
        // Before layout the header reports 0, which is not cached, so a later call measures again.
        if (titleHeight == 0) {
            titleHeight = layout_top_head.getHeight();
        }
        return titleHeight;
    }

    @Override
    public void setForceTitleBg(boolean force) {
        forceTitleBg = force;
        // The forced state is recorded at once, but the header is switched here only while the
        // list is at its top; elsewhere the next scroll event applies it.
        boolean isTop = false;
        try {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerview.getLayoutManager();
            if (!recyclerview.canScrollVertically(-1) && manager.findFirstVisibleItemPosition() == 0) {
                isTop = true;
            }
        } catch (Exception e) {
            if (!recyclerview.canScrollVertically(-1)) {
                isTop = true;
            }
        }
        if (!isTop) {
            return;
        }
        // isTitleShowing is set to the opposite of the target first so showiTitleBg always runs
        // its transition, even when the header already looks that way.
        if (force) {
            isTitleChange = false;
            isTitleShowing = false;
            showiTitleBg(true, 1);
        } else {
            isTitleChange = true;
            isTitleShowing = true;
            showiTitleBg(false, 1);
        }
    }

    @Override
    public void setGoodsTab(boolean isGoodsTab) {
        this.isGoodsTab = isGoodsTab;
        // Leaving the goods tab unlinks the nested child list, so the parent stops passing scrolls
        // to it.
        if (!isGoodsTab && recyclerview != null && recyclerview instanceof ParentRecyclerView) {
            ((ParentRecyclerView) recyclerview).setChildRecyclerView(null);
        }
    }

    /**
     * bTop true turns the header white with light-mode status bar and dark icons, false turns it
     * transparent with dark-mode status bar and white icons; time is the duration in ms, e.g. 500
     * from scrolling and 1 for instant switches.
     */
    private void showiTitleBg(boolean bTop, int time) {
        if (bTop && !isTitleShowing) {
            isTitleShowing = true;

            com.jaeger.library.StatusBarUtil.setLightMode(getActivity());

            if (animTitleBg != null) animTitleBg.cancel();
            if (animSearchdBg != null) animSearchdBg.cancel();

            animTitleBg = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_color_transparent_white);
            animTitleBg.setEvaluator(new ArgbEvaluator());
            animTitleBg.setTarget(layout_top_head);
            animTitleBg.setDuration(time);
            animTitleBg.start();

            animSearchdBg = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_color_home_search);
            animSearchdBg.setEvaluator(new ArgbEvaluator());
            animSearchdBg.setTarget(layout_search_tip);
            animSearchdBg.setDuration(time);
            animSearchdBg.start();
            // Posted with 0 delay, the icon and text swaps run on a later pass of the main thread
            // after the animations have started; missing resources are only logged.
            layout_top_head.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        iv_msg.setImageResource(R.mipmap.ic_msg_v5_3);
                        iv_car.setImageResource(R.mipmap.ic_car_v5_3);
                        tv_sign.setTextColor(getContext().getResources().getColor(R.color.black));
                        tv_msg.setTextColor(getContext().getResources().getColor(R.color.black));
                        tv_car.setTextColor(getContext().getResources().getColor(R.color.black));
                        iv_search_tip.setImageResource(R.mipmap.ic_nav_search);
                        tv_search_tip.setTextColor(getContext().getResources().getColor(R.color.color_999));
                    } catch (Resources.NotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
            }, 0);

        } else if (!bTop && isTitleShowing) {
            isTitleShowing = false;

            com.jaeger.library.StatusBarUtil.setDarkMode(getActivity());

            if (animTitleBg != null) animTitleBg.cancel();
            if (animSearchdBg != null) animSearchdBg.cancel();

            animTitleBg = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_color_white_transparent);
            animTitleBg.setEvaluator(new ArgbEvaluator());
            animTitleBg.setTarget(layout_top_head);
            animTitleBg.setDuration(time);
            animTitleBg.start();

            // Only the transparent branch clears layout_head's background, so the colour animation
            // on layout_top_head shows through.
            layout_head.setBackgroundResource(R.color.transparent);
            animSearchdBg = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_color_home_search2);
            animSearchdBg.setEvaluator(new ArgbEvaluator());
            animSearchdBg.setTarget(layout_search_tip);
            animSearchdBg.setDuration(time);
            animSearchdBg.start();
            layout_top_head.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        iv_msg.setImageResource(R.mipmap.ic_msg_v5_2);
                        iv_car.setImageResource(R.mipmap.ic_car_v5_2);
                        tv_sign.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_msg.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_car.setTextColor(getContext().getResources().getColor(R.color.white));
                        iv_search_tip.setImageResource(R.mipmap.ico_search_white);
                        tv_search_tip.setTextColor(getContext().getResources().getColor(R.color.white));
                    } catch (Resources.NotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
            }, 0);
        }
    }

    @Override
    public void onGetBannersNewUser(List<Goods> list, boolean success, String msg) {
        // Only the first returned item is used for the new-user image and its click; any failure
        // or empty list hides the banner.
        if (success && list != null && !CollectionUtil.isEmptyOrNull(list)) {
            Goods goods = list.get(0);
            BsnlGlideUtil.loadDontAnimate(getContext(), iv_new, goods.pic);
            iv_new.setOnClickListener(v -> {
                Banner.bannerJump(getContext(), goods, getFromPage(), getFromPage(), "首页_底部广告_新人专享");
                BxSensorsData.getBuilder()
                        .setEventKey("bx.home.new_float.click")
                        .appendExtraKey(goods.id)
                        .appendExtraProperties("title", goods.title)
                        .track();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            layout_new.setVisibility(View.VISIBLE);
        } else {
            layout_new.setVisibility(View.GONE);
        }
    }

    @Override
    public void onIsNewUser(boolean isNew, String msg) {
        // A new user triggers the banner request, which answers through onGetBannersNewUser;
        // otherwise the banner is hidden.
        if (isNew) {
            mPresenter.getBannersNewUser();
        } else {
            layout_new.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchSuggest(boolean isSuccess, SearchRecommend recommend, String msg) {
        // The hint is replaced only by a non-empty suggestion; otherwise the previous hint stays.
        if (isSuccess && recommend != null && !TextUtils.isEmpty(recommend.getSearch_backgroud())) {
            tv_search_tip.setText(recommend.getSearch_backgroud());
        }
    }

    @Override
    public void onGetListShareShow(List<BestSeller> list, boolean success, String msg) {
        listSellers = list;
        // On a usable list the ticker restarts from the first seller; a failed or empty reply
        // leaves the container as it was and setShareShow then finds nothing to show.
        if (success && include_share_loop != null && !CollectionUtil.isEmptyOrNull(list)) {
            shareLoopPosition = 0;
            include_share_loop.setVisibility(View.VISIBLE);
            setShareShow();
        }
    }

    /**
     * Created with the constructing thread's looper; each WHAT_SHARE_LOOP message shows the next
     * seller.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_SHARE_LOOP) {
                setShareShow();
            }
        }
    };

    private void setShareShow() {
        // Stops the loop when the activity is gone or finishing, the list is empty, or the index
        // has run past the end.
        if (getActivity() == null || getActivity().isFinishing() || CollectionUtil.isEmptyOrNull(listSellers) || shareLoopPosition >= listSellers.size()) {
            return;
        }
        BestSeller bestSeller = listSellers.get(shareLoopPosition);
        // An empty avatar URL falls back to the launcher icon; the image is cross-faded and
        // cropped to a circle.
        GlideApp.with(iv_share_loop_avatar.getContext())
                .load(TextUtils.isEmpty(bestSeller.userHeadImageUrl) ? R.mipmap.ic_launcher_n : bestSeller.userHeadImageUrl)
                .transition(new DrawableTransitionOptions().crossFade())
                .transform(new CircleCrop()).into(iv_share_loop_avatar);
        tv_share_loop_name.setText(PhoneUtils.getTelFormat2(bestSeller.userName) + "分享" + bestSeller.commodityName);
        if (shareLoopAnimator != null) {
            shareLoopAnimator.cancel();
        }
        // Each seller stays fully visible for 3000 ms, fades to 0 over 2000 ms, then waits 2000 ms
        // for the next step, so one step takes about 7 s.
        layout_share_loop.setAlpha(1f);
        shareLoopAnimator = ObjectAnimator.ofFloat(layout_share_loop, "alpha", layout_share_loop.getAlpha(), 0);
        shareLoopAnimator.setDuration(2000);
        shareLoopAnimator.setStartDelay(3000);
        shareLoopAnimator.start();
        shareLoopAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The index wraps after the last seller: with 3 sellers the order is 0, 1, 2, 0.
                shareLoopPosition++;
                if (shareLoopPosition >= listSellers.size()) {
                    shareLoopPosition = 0;
                }
                if (shareLoopPosition < listSellers.size()) {
                    handler.sendEmptyMessageDelayed(WHAT_SHARE_LOOP, 2000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onGetMessageStatistics(boolean isSuccess, List<MessageStatistics> list, String msg) {
        // Unread counts of all categories are summed; a failed or empty reply leaves the badge
        // unchanged.
        if (isSuccess && !CollectionUtil.isEmptyOrNull(list)) {
            int i = 0;
            for (MessageStatistics messageStatistics : list) {
                i += messageStatistics.unread;
            }
            if (i > 0) {
                tvUnread.setVisibility(View.VISIBLE);
            } else {
                tvUnread.setVisibility(View.GONE);
            }
            String notify = "";
            // Example: 40 + 70 = 110 unread shows "99+", while 99 shows "99" and 0 hides the
            // badge.
            if (i > 99) {
                notify = "99+";
            } else {
                notify = "" + i;
            }
            tvUnread.setText(notify);
            // After layout the badge height is set to its measured width, so a short number gives
            // a round badge.
            tvUnread.post(new Runnable() {
                @Override
                public void run() {
                    if (tvUnread == null) return;
                    ViewGroup.LayoutParams lp = tvUnread.getLayoutParams();
                    lp.height = tvUnread.getWidth();
                    tvUnread.setLayoutParams(lp);
                }
            });
        }
    }

    @Override
    public void onShowCartNum(boolean isSuccess, Integer size) {
        // Same 99+ capping and square sizing as the message badge; a failed reply leaves the cart
        // badge unchanged.
        if (isSuccess) {
            if (size > 0) {
                tvUnreadCar.setVisibility(View.VISIBLE);
            } else {
                tvUnreadCar.setVisibility(View.GONE);
            }
            String notify = "";
            if (size > 99) {
                notify = "99+";
            } else {
                notify = size + "";
            }
            tvUnreadCar.setText(notify);
            tvUnreadCar.post(new Runnable() {
                @Override
                public void run() {
                    if (tvUnreadCar == null) return;
                    ViewGroup.LayoutParams lp = tvUnreadCar.getLayoutParams();
                    lp.height = tvUnreadCar.getWidth();
                    tvUnreadCar.setLayoutParams(lp);
                }
            });
        }
    }

    private void setRefreshImg() {
        // Only the first refresh advert is used; without adverts the second-level header keeps
        // whatever it showed before.
        HomeInfoV5_5 homeInfoV5_5 = mPresenter.getHomeInfoV5_5();
        if (homeInfoV5_5 == null || CollectionUtil.isEmptyOrNull(homeInfoV5_5.advertListRefresh)) {
            return;
        }
        final BannerV5 banner = homeInfoV5_5.advertListRefresh.get(0);
        // picS feeds the small image shown while pulling, with a bundled background when it is
        // empty.
        if (TextUtils.isEmpty(banner.picS)) {
            Glide.with(getContext()).asBitmap().load(R.mipmap.bx_refresh_bg).into(iv_second_head);
        } else {
            BsnlGlideUtil.load2(getContext(), iv_second_head, banner.picS);
        }
        // The second level is enabled only when picM exists; its bitmap fills the big image, and a
        // palette of it colours the background.
        if (TextUtils.isEmpty(banner.picM)) {
            twoLevelHeader.setEnableTwoLevel(false);
        } else {
            twoLevelHeader.setEnableTwoLevel(true);
            Glide.with(getContext()).asBitmap().load(banner.picM).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The dark muted colour falls back to black when the palette has none; errors
                    // while applying it are only logged.
                    Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            try {
                                layout_second.setBackgroundColor(palette.getDarkMutedColor(Color.BLACK));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    iv_second_big.setImageBitmap(resource);
                    // Tapping the big image runs the same banner jump, without the label argument
                    // used elsewhere.
                    iv_second_big.setOnClickListener(v -> {
                        if (banner != null) {
                            Banner.bannerJump(getContext(), banner, getFromPage(), getFromPage());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            });
        }
    }

    @OnClick(R2.id.iv_new_close)
    public void closeNewBanner() {
        // Hidden only until onGetBannersNewUser next shows it.
        layout_new.setVisibility(View.GONE);
    }

    private String getFromPage() {
        // Fixed page name used as the source and as the label prefix in every jump and tracking
        // call here.
        return "首页";
    }

}
