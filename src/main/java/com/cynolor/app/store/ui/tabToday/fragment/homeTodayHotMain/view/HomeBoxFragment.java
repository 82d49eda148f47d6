/*
 * Shows the box page: a login prompt for signed-out users, and otherwise a list assembled from
 * four presenter responses plus a bottom bar with an approval badge. Every load request goes
 * through loadingData into getData, which clears the shared dataList and the adapter and then
 * fires the four requests. The getBoxList callback keeps a hot-box entry at index 0 of dataList
 * but does not refresh the adapter. getEarning appends module rows to the same list and hands it
 * to setAdapter, so the hot-box entry only reaches the adapter through a later setAdapter call. A
 * scroll listener slides the bottom bar out while the list moves and back in when it stops,
 * tracked by scrollStateOld.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.entity.resp.earning.BoxItem;
import com.cynolor.app.store.entity.resp.earning.EarnBox;
import com.cynolor.app.store.entity.resp.earning.EarnModule;
import com.cynolor.app.store.entity.resp.earning.Earning;
import com.cynolor.app.store.entity.resp.earning.ModuleItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract.IHomeBoxContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.presenter.HomeBoxPresenter;
import com.cynolor.app.store.ui.tabUpgrade.box.view.BoxSubListActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.MyBoxActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeBoxFragment extends BaseLayzyFragment<HomeBoxPresenter> implements IHomeBoxContract.View {

    /**
     * ButterKnife fields filled by HomeBoxFragment_ViewBinding and set back to null by its unbind,
     * so they are usable only while the view is bound.
     */
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.ll_login)
    View ll_login;
    @BindView(R2.id.layout_box)
    View layout_box;
    @BindView(R2.id.tv_appproval_count)
    TextView tv_appproval_count;

    /**
     * Stays null until the first setAdapter call creates it; after that, setAdapter only swaps its
     * source.
     */
    UpgradeRecyclerViewAdapter adapter;

    /**
     * Becomes true once onLazyLoad has issued its first load.
     */
    boolean isLazyLoad = false;

    /**
     * The two values are stored as given in the arguments bundle, null included; the click
     * handlers below read firstSeat.
     */
    public static HomeBoxFragment newInstance(String fromPage, String firstSeat) {
        HomeBoxFragment homeBoxFragment = new HomeBoxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_from_page", fromPage);
        bundle.putString("BSNL_firstseat", firstSeat);
        homeBoxFragment.setArguments(bundle);
        return homeBoxFragment;
    }

    @Override
    public void onLazyLoad() {
        // The requests are issued before the flag is set, so isLazyLoad is still false while
        // getData runs.
        loadingData(true);
        isLazyLoad = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_box;
    }

    @Override
    protected HomeBoxPresenter createPresenter() {
        return new HomeBoxPresenter();
    }

    @Override
    protected void initView() {
        // The whole page arrives in one response, so load-more and the floating button are turned
        // off and only pull-to-refresh remains.
        refreshLayout.setDisableLoadMore(true);
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        refreshLayout.setDisableFloatButton(true);
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                // Only a request for the first page reloads; a request for any other page does
                // nothing.
                if (refreshLayout.isFirst()) {
                    loadingData(true);
                }
            }
        });
    }

    /**
     * 设置转圈控件
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // The inflated view is registered with LoadSir and its wrapper is returned instead, so
        // loading and empty states can cover the content; tapping a state view reruns the full
        // load.
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingData(true);
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    protected void initData() {

    }

    /**
     * load false does nothing; every caller in this class passes true.
     */
    private synchronized void loadingData(boolean load) {
        if (load) {
            getData();
        }
    }

    /**
     * 刷新页面
     */
    private void getData() {
        // Signed out: the list, refresh and bottom bar are turned off and showSuccess clears any
        // loading or empty state so the login panel is visible.
        if (!isLogin()) {
            ll_login.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            loadService.showSuccess();
            refreshLayout.setDisableRefresh(true);
            layout_box.setVisibility(View.GONE);
        } else {
            // Signed in: the loading state stays up until getEarning replaces it with success or
            // empty.
            loadService.showCallback(LoadingCallback.class);
            ll_login.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            refreshLayout.setDisableRefresh(false);
            // The old rows are cleared before any request goes out; otherwise getEarning would
            // append onto the previous page and repeat every row.
            dataList.clear();
            if (adapter != null)
                adapter.clearList();
            // The four requests are only started here; their results come back through the
            // matching view callbacks below in no fixed order.
            mPresenter.userPermission();
            mPresenter.getUnApplyCount();
            mPresenter.getBoxList();
            mPresenter.getEarnning(true);
        }
    }

    @Override
    protected void initListener() {
        // Any non-null login-status event reloads the page, but only while the fragment is visible
        // to the user; the subscription goes into the inherited disposables.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
                    if (bus != null) {//登陆成功 重新加载数据
                        if (getUserVisibleHint()) {
                            loadingData(true);
                        }
                    }
                }));


        // The action button inside the login panel opens the login screen.
        ll_login.findViewById(R.id.btn_action).setOnClickListener(view -> {
            ArouterUtils.goToLogin(getActivity());
        });
        layout_box.setOnClickListener(view -> {
            startActivity(MyBoxActivity.class);
        });
        // Hides the bottom bar while the list is dragged or settling and brings it back when
        // scrolling stops.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.e("onScrolled", "onScrolled: dx: " + dx + "  dy: " + dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //   newState is  0:SCROLL_STATE_IDLE  1:SCROLL_STATE_DRAGGING  2:SCROLL_STATE_SETTLING
                switch (newState) {
                    // Each branch checks scrollStateOld so an animation plays only on a real
                    // change: a fling goes drag (hide, true to false), settle (already hidden,
                    // nothing), idle (show, false to true).
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //如果是隐藏状态 则展示。 反之不变
                        if (!scrollStateOld) {
                            showBottomSVGA(R.anim.bottom_box_slide_in, layout_box);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://滚动时隐藏底部控件
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (scrollStateOld) {
                            showBottomSVGA(R.anim.bottom_box_slide_out, layout_box);
                        }
                        break;
                }
            }
        });
    }

    /**
     * True while the bottom bar is shown, which is the starting state; it is flipped by every
     * showBottomSVGA call, so callers check it before animating to keep it matching the screen.
     */
    private boolean scrollStateOld = true;

    /**
     * setFillAfter keeps the view at the animation's end position; without it the bar would snap
     * back once the slide finished.
     */
    private void showBottomSVGA(int resId, View view) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), resId);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        scrollStateOld = scrollStateOld ? false : true;
    }

    @Override
    public void getEarning(boolean success, Earning entity, boolean isRefresh) {
        if (success) {
            if (entity != null) {
                if (entity != null && entity.subject_module_list != null && !entity.subject_module_list.isEmpty()) {
                    for (EarnModule item : entity.subject_module_list) {
                        if (item != null && item.subject_list != null && !item.subject_list.isEmpty()) {
                            for (ModuleItem item1 : item.subject_list) {


                                item1.notice = item.notice;
                                item1.title = item.title;
                                item1.subtitle = item.subtitle;
                                if (item1.type == IType.UpgradeModuleType.CityPartner) { //城市合伙人
                                    // The city partner row is added only when the partner module
                                    // has goods; without them the module is left out completely.
                                    if (entity.partner_module != null && entity.partner_module.goods_list != null && !entity.partner_module.goods_list.isEmpty()) {
                                        item1.is_show = entity.partner_module.is_show;
                                        item1.t = entity.partner_module;
                                        dataList.add(new LayoutWrapper(IType.UpgradeType.Item, item1));
                                    }
                                } else if (item1.type == IType.UpgradeModuleType.BOX) {//购买盲盒
                                    // The title row is added only when there are series to follow
                                    // it, so no title shows without its entries.
                                    if (!CollectionUtil.isEmptyOrNull(entity.box_series_detail_list)) {
                                        dataList.add(new LayoutWrapper(IType.UpgradeType.Module_Title, item1));
                                        for (EarnBox box : entity.box_series_detail_list) {
                                            if (box != null && box.box_series != null) {
                                                ModuleItem moduleItem = new ModuleItem();
                                                // The box goods are attached to the series before
                                                // the series becomes the row payload that the click
                                                // handlers receive.
                                                box.box_series.setFathList(box.box_goods);
                                                moduleItem.t = box.box_series;
                                                if(entity.box_module != null) {
                                                    // When box_module is absent, the row keeps
                                                    // ModuleItem's default is_show, and onBoxGoods
                                                    // checks that value before it opens anything.
                                                    moduleItem.is_show = entity.box_module.is_show;
                                                }
                                                moduleItem.notice = "";
                                                moduleItem.title = box.box_series.series_name;
                                                moduleItem.subtitle = "";
                                                dataList.add(new LayoutWrapper(IType.UpgradeType.Module_Box, moduleItem));
                                            }
                                        }
                                    }
                                } else if (item1.type == IType.UpgradeModuleType.BOX_GIFT) {// 我的赠品
                                    if (!CollectionUtil.isEmptyOrNull(entity.box_gift)) {
                                        dataList.add(new LayoutWrapper(IType.UpgradeType.Module_Title, item1));
                                        for (BoxGiftItem item2 : entity.box_gift) {
                                            dataList.add(new LayoutWrapper(IType.UpgradeType.Module_Box_Gift, item2));
                                        }
                                    }
                                }
                                else if (item1.type == IType.UpgradeModuleType.BOX_YUNCANG) {//以购买明细列表
                                    if (!CollectionUtil.isEmptyOrNull(entity.box_stock_details)) {
                                        dataList.add(new LayoutWrapper(IType.UpgradeType.Module_Title, item1));
                                        for (EarnBox item2 : entity.box_stock_details) {
                                            if (item2 != null && item2.box_series != null) {
                                                ModuleItem moduleItem = new ModuleItem();
                                                item2.box_series.setFathList(item2.box_goods);
                                                moduleItem.t = item2.box_series;
                                                if(entity.box_module != null) {
                                                    moduleItem.is_show = entity.box_module.is_show;
                                                }
                                                moduleItem.notice = "";
                                                moduleItem.title = item2.box_series.series_name;
                                                moduleItem.subtitle = "";
                                                dataList.add(new LayoutWrapper(IType.UpgradeType.Module_Box_Cloud, moduleItem));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // One divider closes the list, and only when the response had a non-empty
                    // module list.
                    dataList.add(new LayoutWrapper(IType.UpgradeType.Divide40, null));
                }
                // setAdapter runs only when the response is non-null; a successful but null
                // response leaves the adapter as it was.
                setAdapter(dataList);
            }
            loadService.showSuccess();
        } else {
            // On failure an empty list is handed over and dataList is left unchanged; setAdapter
            // then shows the empty state if the adapter reports no items.
            setAdapter(new ArrayList<>());
        }
        if (success) {
            // The empty state also covers the case where the response was null and no adapter was
            // ever created.
            if (adapter == null || adapter.getItemCount() == 0) loadService.showCallback(EmptyCallback.class);
        }
        // Ends the refresh indicator with the request's outcome.
        refreshLayout.finisLoad(success, true);
    }

    @Override
    public void getBoxList(boolean success, List<Goods> goods_hot_boxes) {
        // A failed request leaves dataList as it is, including any earlier hot-box entry.
        if (success) {
            // 热门盲盒条目固定在列表首位，先移除旧的再插入新的
            if (!CollectionUtil.isEmptyOrNull(dataList) && dataList.get(0).type == IType.UpgradeType.Banner_BOX) {
                dataList.remove(0);
            }
            // A null or empty list removes the old entry and puts nothing back, so the page then
            // starts with the module rows.
            if (!CollectionUtil.isEmptyOrNull(goods_hot_boxes)) {
                dataList.add(0, new LayoutWrapper(IType.UpgradeType.Banner_BOX, goods_hot_boxes));
            }
        }
    }

    @Override
    public void userPermission(boolean success, List<Integer> list) {
        if (CollectionUtil.isEmptyOrNull(list)) {
            layout_box.setVisibility(View.GONE);
        } else {
            layout_box.setVisibility(View.VISIBLE);
        }
        BsnlCacheSDK.put("tag_cachecloud_box_permissions", list);
    }

    //显示底部购买提示条后 实时更新未审核数量
    @Override
    public void getUnApplyCount(boolean success, Integer count) {
        // On failure the badge keeps its previous text and visibility.
        if (success) {
            if (count > 0) {
                // Counts above 999 are capped: 1200 shows "999+" in a 20dp badge, 5 shows "5" in a
                // 14dp badge, and 0 or less hides it.
                if (count > 999) {
                    tv_appproval_count.setText("999+");
                    // The new RelativeLayout params carry only width and height, so they replace
                    // whatever params the badge had before.
                    tv_appproval_count.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dp2px(20), DensityUtil.dp2px(20)));
                } else {
                    tv_appproval_count.setText("" + count);
                    tv_appproval_count.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dp2px(14), DensityUtil.dp2px(14)));
                }
                tv_appproval_count.setVisibility(View.VISIBLE);
            } else {
                tv_appproval_count.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first call creates the adapter, loads the list, attaches it to the RecyclerView and
     * registers the click actions; later calls only pass the new list through updateSource.
     */
    public void setAdapter(List list) {
        if (adapter == null) {
            adapter = new UpgradeRecyclerViewAdapter();
            adapter.addSourceLists(list);
            recyclerview.setAdapter(adapter);
            adapter.setAction(new UpgradeRecyclerViewAdapter.IUpgradeAction() {
                @Override
                public void onBanner(Goods goods, int position) {
                    //城市合伙人轮播图
                    Banner.bannerJump(getContext(), goods, "home_banner", getContext().getResources().getString(R.string.tab_box), firstSeat);
                }

                @Override
                public void onBoxSeries(ModuleItem item, BoxItem series) {
                    if (series != null) {
                        // A series with exactly one goods opens that goods directly, after copying
                        // the series' first and continue piece values onto it. The series id is
                        // passed as the third argument, which onBoxGoods writes into goods_id. Any
                        // other count opens the series sub-list and records the click.
                        if (series.father_seariesGoods != null && series.father_seariesGoods.size() == 1) {//只有一个商品，跳转商品详情
                            Goods goods = series.father_seariesGoods.get(0);
                            goods.first_piece = series.first_piece;
                            goods.continue_piece = series.continue_piece;
                            onBoxGoods(item, goods, series.series_id);
                        } else {
                            BoxSubListActivity.start(getContext(), series.series_id, series.series_name, firstSeat);
                            BXSensorsDataSDK.Click.onUpgradeBox(series.series_name, series.series_id);
                        }
                    }
                }

                @Override
                public void onBoxGift(BoxGiftItem item) {
                    if (item != null) {
                        // A null gift item is ignored.
                        ArouterUtils.goToGoodsDetail2BonusGift(getContext(), item.bonus_gift_id, "home_upgrade", getMyTitle(), firstSeat);
                    }
                }

                @Override
                public void onZondGoods(Goods item) {
                    //嵩豆兑换商品
                    ArouterUtils.goToGoodsDetail(getContext(), item.goods_id, item.activity_id, item.type, item.from_type, item.pack_type, item.sales_time, item.end_time, "home_upgrade", getMyTitle(), firstSeat, "", "");
                    BXSensorsDataSDK.Click.onUpgradeRegion(item.name, item.goods_id);
                }

                @Override
                public void onCityGoods(ModuleItem item, Goods item1) {
                    //城市合伙人商品
                    if (!item.isShow()) {
                        ToastUtils.showShort(R.string.no_auth_entry);
                        return;
                    }
                    item1.goGoodsDetailsActivity(getContext(), "home_upgrade", getMyTitle(), firstSeat);
                    BXSensorsDataSDK.Click.onUpgradePartner(item1.name, item1.goods_id);
                }

                @Override
                public void onBoxGoods(ModuleItem item, Goods item1, String goods_id) {
                    //盲盒商品
                    if (!item.isShow()) {
                        ToastUtils.showShort(R.string.no_auth_entry);
                        return;
                    }
                    // box_id becomes the activity id and the passed id replaces goods_id before
                    // navigating.
                    item1.activity_id = item1.box_id;
                    item1.goods_id = goods_id;
                    // The piece values are passed only when at least one is positive; otherwise
                    // both go as 0, so first_piece -1 with continue_piece 0 sends 0 and 0.
                    if (item1.first_piece > 0 || item1.continue_piece > 0) {
                        ArouterUtils.goToGoodsDetail2(getContext(), item1.goods_id, item1.activity_id, item1.type, item1.from_type, item1.pack_type, item1.sales_time, "home_upgrade", getMyTitle(), item1.first_piece, item1.continue_piece, firstSeat);
                    } else {
                        ArouterUtils.goToGoodsDetail2(getContext(), item1.goods_id, item1.activity_id, item1.type, item1.from_type, item1.pack_type, item1.sales_time, "home_upgrade", getMyTitle(), 0, 0, firstSeat);
                    }
                }

                @Override
                public void onRefer() {

                }
            });
        } else {
            adapter.updateSource(list);
        }
        // An adapter with no items turns on the empty state, whether it was just created or just
        // updated.
        if (adapter != null && adapter.getItemCount() == 0) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Shared row list: getData clears it, getBoxList edits index 0, getEarning appends to it, and
     * it is what setAdapter receives on success.
     */
    List<LayoutWrapper> dataList = new ArrayList<>();

    /**
     * The tab label doubles as the source page title passed to every goods-detail navigation.
     */
    private String getMyTitle() {
        return this.getString(R.string.tab_box);
    }
}
