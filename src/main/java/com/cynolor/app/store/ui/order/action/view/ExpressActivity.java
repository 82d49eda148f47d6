/*
 * Shows shipment tracking for one order, with a paged grid of recommended goods below it. The
 * start helpers put the order number and starting package index into the intent, and getIntent
 * copies them into orderNo and position. initData then asks the presenter for tracking data and
 * for recommendations. showExpressInfo and showExpressInfos build the tracking list, and for
 * several packages they also build a tab row through initTablayout. onGetSubjectHot fills the grid
 * and sets the refresh layout's load-more state, while the shared position field links the tabs,
 * the displayed package and the guide overlay's tab reselection.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ItemDecoration.GridSpaceItemDecoration;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.viewObserver.ExpressTablayoutListener;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.guideview.Guide;
import com.cynolor.app.base.widget.guideview.GuideBuilder;
import com.cynolor.app.base.widget.guideview.component.ExpressActivityComponent;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.frame.utils.page.Page1;
import com.cynolor.app.sdks.SobotSDK;
import com.cynolor.app.store.adapter.ExpressAdapter;
import com.cynolor.app.store.adapter.HomeSubShopGoodAdapter;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Express;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.order.action.contract.IExpressContract;
import com.cynolor.app.store.ui.order.action.presenter.ExpressPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 物流信息界面
 */

public class ExpressActivity extends BaseMVPActivity<ExpressPresenter> implements IExpressContract.View {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.recyclerView_rec)
    public RecyclerView recyclerView_rec;

    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    /**
     * Order number from the intent; when it is empty, initData skips the tracking request and the
     * pull-to-refresh setup.
     */
    public String orderNo;

    @BindView(R.id.refreshLayout)
    public BsnlRefreshLayout refreshLayout;

    @BindView(R.id.layout_tab)
    TabLayout tabLayout;

    @BindView(R.id.layout_rec_title)
    View layout_rec_title;

    ExpressAdapter adapter;

    /**
     * Packages shown without a request; initData uses this only when orderNo is empty and this
     * list is non-null.
     */
    List<Express> intentExpressList = null;

    /**
     * Index of the displayed package: 0 by default, set from the intent, reset to 0 when it falls
     * outside the package list, and updated on each tab selection.
     */
    public int position = 0;

    /**
     * Pager for the recommended goods requests, created fresh on every initData call, including
     * reloads from the error or empty state.
     */
    Page1 ipage;

    private HomeSubShopGoodAdapter recAdapter;

    /**
     * Last list passed to initTablayout, read by the tab listener to turn a tab index into its
     * package.
     */
    private List<Express> tabExpressList;

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_express;
    }

    /**
     * Opens the screen with the first package (index 0) selected.
     */
    public static void start(@NonNull Context context, @NonNull String orderID) {
        start(context, orderID, 0);
    }

    /**
     * These extra keys must match the ones read in getIntent; position chooses which package tab
     * starts selected.
     */
    public static void start(@NonNull Context context, @NonNull String orderID, int position) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("BSNL_order_id", orderID);
        intent.putExtra("BSNL_current_position", position);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        setMyTitle(com.cynolor.app.base.R.string.express_info);
        // The title-bar service button opens a customer service session tied to this order number.
        setRightBtn(com.cynolor.app.base.R.mipmap.ic_title_service, view -> SobotSDK.openByOrderNO(context, orderNo));
        refreshLayout.setEnableOverScroll(false);
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(this));
        recyclerView_rec.setLayoutManager(new GridLayoutManager(this, 2));
        // Puts 6 dp of spacing, converted to pixels, between cells in both directions.
        recyclerView_rec.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(6), DensityUtil.dp2px(6)));
        recAdapter = new HomeSubShopGoodAdapter();
        recAdapter.setVolDisplayId(-1);
        recyclerView_rec.setAdapter(recAdapter);
        // Tapping a recommended product opens its detail page, tagged with the source
        // "express_list" and this screen's title.
        recAdapter.setOnItemClickListener((adapter, view, position) -> {
            Goods goods = (Goods) adapter.getData().get(position);
            goods.goGoodsDetailsActivity(this, "express_list", getMyTitle());
        });
        // Empty, error and success states are drawn over the refresh layout; reloading from one of
        // them runs initData again.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }

    @Override
    protected void getIntent(Intent intent) {
        // Each field is overwritten only when its extra is present, so orderNo otherwise stays
        // null and position stays 0.
        if (intent.hasExtra("BSNL_order_id"))
            orderNo = intent.getStringExtra("BSNL_order_id");
        if (intent.hasExtra("BSNL_current_position"))
            position = intent.getIntExtra("BSNL_current_position", 0);
    }

    @Override
    protected void initListener() {
        // A tap in the rightmost 10% of the tips text hides the banner, for example past x = 360
        // on a 400 px wide view; returning false leaves the touch unconsumed in every case.
        tv_tips.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
                // drawable; without one the tap is ignored.
                if (tv_tips.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getX() > tv_tips.getWidth() * 0.9) {
                    tv_tips.setVisibility(View.GONE);
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Builds one custom tab per package, labelled "包裹1", "包裹2" and so on, and shows the underline
     * only on the tab at position; a null list hides the tab row instead.
     */
    public void initTablayout(final List<Express> list, boolean reset) {
        if (list == null) {
            if (tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (null != tabLayout) {
            tabExpressList = list;
            // When the tab count already equals the list size, only the backing list is replaced,
            // so a refresh with the same number of packages neither rebuilds nor reselects tabs.
            if (tabLayout.getTabCount() > 0 && tabLayout.getTabCount() == list.size()) {
                return;
            }
            // The listener is detached while tabs are removed and added, so adding tabs, which can
            // select one, does not run the list-replacing logic below.
            tabLayout.setOnTabSelectedListener((TabLayout.OnTabSelectedListener) null);
            tabLayout.removeAllTabs();
            for (int i = 0; i < list.size(); i++) {
                boolean isSelect = i == position;
                View view = LayoutInflater.from(this).inflate(com.cynolor.app.base.R.layout.item_tab_express, null);
                TextView tv_title = view.findViewById(com.cynolor.app.base.R.id.tv_tab_text);
                tv_title.setText("包裹" + (i + 1));
                ImageView imageView = view.findViewById(com.cynolor.app.base.R.id.iv_tab_icon);
                View line_view = view.findViewById(com.cynolor.app.base.R.id.line_view);
                line_view.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
                TabLayout.Tab tab = tabLayout.newTab().setCustomView(view);
                tabLayout.addTab(tab);
            }
            try {
                // Clamps the index first, so with 3 tabs and position 5 the layout listener
                // receives 0.
                if (position >= tabLayout.getTabCount()) {
                    position = 0;
                }
                // The index goes to a global layout listener, which runs once the tab row has been
                // laid out.
                tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ExpressTablayoutListener(context, tabLayout, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Shows this tab's underline, then replaces the tracking rows with the rows
                    // the presenter returns for the chosen package.
                    View line_view = tab.getCustomView().findViewById(com.cynolor.app.base.R.id.line_view);
                    if (line_view != null) {
                        line_view.setVisibility(View.VISIBLE);
                    }

                    // The list read here is the one last passed in, so tab i always maps to its
                    // item i.
                    position = tab.getPosition();
                    Express express = tabExpressList.get(position);
                    // A null entry leaves the current rows in place.
                    if (express != null) {
                        adapter.setNewData(mPresenter.addExpressItem(express, null));
                    }
                    // Reports the tab selection to Sensors Data analytics.
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Hides the underline of the tab being left, so only the selected tab shows
                    // one.
                    View line_view = tab.getCustomView().findViewById(com.cynolor.app.base.R.id.line_view);
                    if (line_view != null) {
                        line_view.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        ipage = new Page1() {
            @Override
            public void load(int limit, int page) {
                // On page 1 the tracking list adapter, if it exists yet, is emptied before the
                // request.
                if (page == 1) {
                    if (adapter != null) {
                        adapter.setNewData(new ArrayList<>());
                    }
                }
                // Requests one page of goods tagged "爆款", using the pager's page number and page
                // size.
                mPresenter.getSubjectHot(new SubjectRequestBody(page, limit, "爆款"));
            }
        };
        // With an order number, pull-to-refresh reloads the first recommendation page and the
        // tracking data (the true flag), and load-more fetches the next recommendation page.
        // Without one, refresh is disabled and intentExpressList is shown directly if it is set.
        if (!TextUtils.isEmpty(orderNo)) {
            refreshLayout.setDisableRefresh(false);
            refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                @Override
                public void onRefreshing() {
                    if (ipage != null)
                        ipage.loadPage(true);
                    mPresenter.getExpress(orderNo, true);
                }

                @Override
                public void onLoadingMore() {
                    super.onLoadingMore();
                    if (ipage != null)
                        ipage.loadPage(false);
                }
            });
            mPresenter.getExpress(orderNo, false);
        } else if (intentExpressList != null) {
            refreshLayout.setDisableRefresh(true);
            showExpressInfos(true, intentExpressList, false);
        }
        // Recommendations load from the first page whichever branch ran; ipage was assigned just
        // above, so it is non-null here.
        ipage.loadPage(true);
    }

    @Override
    public void showExpressInfo(boolean isSuccess, Express express) {
        // Wraps a single result in a one-item list so the multi-package path handles it; for a
        // null package nothing runs, including finishing the refresh.
        if (express != null) {
            List<Express> list = new ArrayList<>();
            list.add(express);
            showExpressInfos(isSuccess, list, false);
        }
    }

    @Override
    public void showExpressInfos(boolean isSuccess, List<Express> list, boolean reset) {
        // Several packages: clamp position, mark the chosen package, build tabs and show the tips
        // banner. One package: hide both the tabs and the banner. A null or empty list leaves the
        // rows empty, which shows the empty state. For example, 2 packages with position 3 set
        // position to 0 and render the first package.
        if (isSuccess) {
            List<LayoutWrapper> expressItem = new ArrayList<>();
            Express express = null;
            /** 多种包裹 **/
            if (list != null && list.size() > 1) {
                if (position >= list.size()) {
                    position = 0;
                }
                if (position < list.size()) {
                    express = list.get(position);
                    // A null entry at position falls back to the first package, which may itself
                    // be null.
                    if (express == null) {
                        express = list.get(0);
                    }
                    if (express != null) {
                        express.setCheck();
                    }
                }
                initTablayout(list, reset);
                // The presenter is given expressItem to fill, and whether that list stays empty
                // decides between the empty state and the list.
                mPresenter.addExpressItem(express, expressItem);
                tv_tips.setVisibility(View.VISIBLE);
            } else if (list != null && list.size() == 1) {
                /** 单包 **/
                tv_tips.setVisibility(View.GONE);
                initTablayout(null, reset);
                mPresenter.addExpressItem(list.get(0), expressItem);
            }
            if (expressItem.isEmpty()) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                // A new adapter is created for each successful result; its copy action shows a
                // toast and puts the tracking number on the clipboard.
                adapter = new ExpressAdapter(expressItem);
                adapter.setAction(new ExpressAdapter.IAction() {
                    @Override
                    public void copy(String expressNo) {
                        ToastUtils.showShort(com.cynolor.app.base.R.string.copy_orderId);
                        CommonUtils.copyToClipBoard(context, expressNo);
                    }
                });
                recyclerView.setAdapter(adapter);
                loadService.showSuccess();
            }
        } else {
            // A failed load shows the error state, whose reload runs initData again.
            loadService.showCallback(ErrorCallback.class);
        }
        // Ends the refresh or load-more indicator with the outcome.
        refreshLayout.finisLoad(isSuccess);
    }

    @Override
    public void onGetSubjectHot(boolean success, SubjectInfo subjectInfo, String message) {
        if (success) {
            recAdapter.addData(subjectInfo.goods_list);
            layout_rec_title.setVisibility(View.VISIBLE);
            recyclerView_rec.setVisibility(View.VISIBLE);
        } else {
            layout_rec_title.setVisibility(View.GONE);
            recyclerView_rec.setVisibility(View.GONE);
        }
        if (ipage != null) {
            ipage.finishLoad(success);
        }
        refreshLayout.finisLoad(success);
        if (subjectInfo != null && subjectInfo.goods_list != null && subjectInfo.goods_list.size() >= 10) {
            refreshLayout.setEnableNoMoreData(false);
        } else {
            refreshLayout.setEnableNoMoreData(true);
        }
    }

    @Override
    protected ExpressPresenter createPresenter() {
        return new ExpressPresenter();
    }

    /**
     * Shows a guide overlay around decor once: it returns false if the cache key already holds
     * text, and otherwise schedules the guide 300 ms later and returns true. The key is written
     * after the guide is shown, so later calls return false. When the guide is dismissed, the tab
     * at position is selected again, posted to the tab row's queue; selection runs onTabSelected,
     * which rebuilds the rows for that package.
     */
    public boolean showGuideView(View decor) {
        String content = BsnlCacheSDK.getString("tag_cacheguide_guide_express");
        if (!TextUtils.isEmpty(content)) {
            return false;
        }
        tabLayout.postDelayed(() -> {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(decor)
                    .setAlpha(150)
                    .setHighTargetCorner(30)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {
                    try {
                        tabLayout.post(() -> {
                            final TabLayout.Tab tabAt = tabLayout.getTabAt(position);
                            tabAt.select();
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.addComponent(new ExpressActivityComponent());
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show((Activity) context);
            BsnlCacheSDK.put("tag_cacheguide_guide_express", "tag_cacheguide_guide_express");
        }, 300);
        return true;
    }
}
