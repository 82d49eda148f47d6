/*
 * Lazily loaded fragment that shows a goods list in one of two modes chosen by the type argument.
 * Home mode (type -1) uses a two-column grid with the layout's refresh and load-more turned off,
 * and it pages through the adapter's own listener. Any other type uses a single-column list paged
 * by the refresh layout. Both modes ask BHSSearchResultPresenter for pages of ten and pass the
 * pageId from the previous response. onResult merges each page into the active adapter, and the
 * page and pageId fields are the shared paging state. A LoadSir service wraps the list to show
 * loading, empty and error states.
 */
package com.cynolor.app.bhs.fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.GridSpaceItemDecoration;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.bhs.activity.contract.IBHSSearchResultContract;
import com.cynolor.app.bhs.activity.model.requseBody.BHSSearchResultRequestBody;
import com.cynolor.app.bhs.activity.presenter.BHSSearchResultPresenter;
import com.cynolor.app.bhs.activity.view.BHSGoodsDetailsActivity;
import com.cynolor.app.bhs.adapter.BHSGoodsAdapter;
import com.cynolor.app.bhs.adapter.BHSHomeGoodsListAdapter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.bhs.sdk.BHSSensorsData;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class BHSHomeGoodsListFragment extends BaseLayzyFragment<BHSSearchResultPresenter> implements IBHSSearchResultContract.View {

    /**
     * These are the bundle keys under which newInstance stores the arguments that initView reads
     * back.
     */
    public static final String ID = "id";
    public static final String PLATFORM = "platform";
    public static final String TYPE = "type";
    public static final String TAB_NAME = "tab_name";
    /**
     * Holds the next page number to request. The refresh listener sets it, and onResult advances
     * it after a non-empty page.
     */
    private int page = 1;
    private String cid;
    /**
     * This default survives only when the fragment has no arguments, because initView overwrites
     * it with whatever the bundle holds.
     */
    private String platform = "ALI";
    private int type = -1;
    /**
     * A type of -1 selects the home grid mode, and it is also the field's default.
     */
    public static final int HOME_LIST = -1;
    /**
     * Only one of the two adapters is created, depending on type, and the other stays null, which
     * onResult and the page listener check.
     */
    private BHSHomeGoodsListAdapter homeGoodsListAdapter;//首页
    private BHSGoodsAdapter categoryGoodsListAdapter;//分类
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    /**
     * Holds the cursor from the last successful response and sends it back with the next request.
     * It is null before the first response.
     */
    private String pageId;
    private String tabName;

    /**
     * Creates a home-mode fragment by fixing type to HOME_LIST.
     */
    public static BHSHomeGoodsListFragment newInstance(String cid, String platform, String tabName) {
        BHSHomeGoodsListFragment fragment = new BHSHomeGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, cid);
        bundle.putString(PLATFORM, platform);
        bundle.putString(TAB_NAME, tabName);
        bundle.putInt(TYPE, HOME_LIST);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Creates a fragment with an explicit type, where any value other than -1 selects the
     * single-column list mode.
     */
    public static BHSHomeGoodsListFragment newInstance(String cid, String platform, int type, String tabName) {
        BHSHomeGoodsListFragment fragment = new BHSHomeGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, cid);
        bundle.putString(PLATFORM, platform);
        bundle.putString(TAB_NAME, tabName);
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        // Home mode requests the current page directly, while list mode hands the first load to
        // the refresh layout's loadFirst.
        if (type == HOME_LIST) {
            // The page size is fixed at 10. For example, the third home page sends page 3 together
            // with the pageId from the second response.
            mPresenter.getSearchGoodsList(new BHSSearchResultRequestBody(type, platform, cid, pageId, page, 10));
        } else {
            refreshLayout.loadFirst();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_page_refresh2;
    }

    @Override
    protected BHSSearchResultPresenter createPresenter() {
        return new BHSSearchResultPresenter();
    }

    @Override
    protected void initView() {
        // The reload listener shows the loading state and repeats onLazyLoad, so in home mode a
        // retry asks for the page currently held in page.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                onLazyLoad();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty2(context, view);
            }
        });
        // Arguments are read only here. Without them the defaults stay: platform ALI, type -1 and
        // a null cid.
        if (getArguments() != null) {
            cid = getArguments().getString(ID);
            platform = getArguments().getString(PLATFORM);
            tabName = getArguments().getString(TAB_NAME);
            type = getArguments().getInt(TYPE);
        }
        if (type == HOME_LIST) {
            // Home mode turns off the layout's own refresh and load-more, so later pages come from
            // the adapter's page listener instead.
            refreshLayout.setDisableRefresh(true);
            refreshLayout.setDisableLoadMore(true);
            refreshLayout.setEnableOverScroll(false);
            homeGoodsListAdapter = new BHSHomeGoodsListAdapter();
            recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // Adds 6 dp of spacing in both directions between grid cells.
            recyclerview.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(6), DensityUtil.dp2px(6)));
            homeGoodsListAdapter.setRefreshPageListenner(new BaseNewAdapter.OnRefreshPageListener() {
                @Override
                public void onLoadPage(boolean isRefresh) {
                    // The isRefresh flag is ignored, because every callback requests the page
                    // number currently held in page.
                    onLazyLoad();
                }
            });
            homeGoodsListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The clicked item is looked up by position in the adapter's data and cast to
                // BHSGoods.
                BHSGoods bhsGoods = (BHSGoods) adapter.getData().get(position);
                BHSGoodsDetailsActivity.startSelf(getActivity(), bhsGoods.goodsId, bhsGoods.platform);
                // Only home mode also reports through BHSSensorsData before sending the shared
                // tracking event.
                BHSSensorsData.onClassGoodsClick(bhsGoods.title);
                BxSensorsData.getBuilder().setEventKey("bhs.home.list.click")
                        .appendExtraKey(bhsGoods.goodsId)
                        .appendExtraProperties("goods_id", bhsGoods.goodsId)
                        .appendExtraProperties("goods_name", bhsGoods.title)
                        .appendExtraProperties("tab_title", tabName)
                        .track();
            });
            recyclerview.setAdapter(homeGoodsListAdapter);
        } else {
            categoryGoodsListAdapter = new BHSGoodsAdapter();
            recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            categoryGoodsListAdapter.setOnItemClickListener((adapter, view, position) -> {
                BHSGoods bhsGoods = (BHSGoods) adapter.getData().get(position);
                BHSGoodsDetailsActivity.startSelf(getActivity(), bhsGoods.goodsId, bhsGoods.platform);
                // This sends the same tracking event key and properties as home mode, but without
                // the BHSSensorsData call.
                BxSensorsData.getBuilder().setEventKey("bhs.home.list.click")
                        .appendExtraKey(bhsGoods.goodsId)
                        .appendExtraProperties("goods_id", bhsGoods.goodsId)
                        .appendExtraProperties("goods_name", bhsGoods.title)
                        .appendExtraProperties("tab_title", tabName)
                        .track();

            });
            recyclerview.setAdapter(categoryGoodsListAdapter);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener((pageNum, pageSize) -> {
            // Stores the layout's page number. On page 1 the list adapter is emptied and the
            // loading state is shown before the request.
            page = pageNum;
            if (page == 1) {
                // The null check is needed because in home mode only the grid adapter exists.
                if (categoryGoodsListAdapter != null) {
                    categoryGoodsListAdapter.getData().clear();
                    categoryGoodsListAdapter.notifyDataSetChanged();
                }
                loadService.showCallback(LoadingCallback.class);
            }
            mPresenter.getSearchGoodsList(new BHSSearchResultRequestBody(type, platform, cid, pageId, page, 10));
        });
    }

    @Override
    public void onResult(boolean isSuccess, BHSGoods skuBack, String word) {
        // The success view is shown first, and the empty or error state below may replace it.
        loadService.showSuccess();
        if (isSuccess && skuBack != null) {
            // The pageId is kept from every successful response, even when its list is empty.
            pageId = skuBack.pageId;
            if (type == HOME_LIST && homeGoodsListAdapter != null) {
                if (skuBack.list != null && skuBack.list.size() > 0) {
                    // The page field still holds the requested number here, so page 1 replaces the
                    // data and later pages append to it.
                    if (page == 1) {
                        homeGoodsListAdapter.setNewData(skuBack.list);
                    } else {
                        homeGoodsListAdapter.addData(skuBack.list);
                    }
                    homeGoodsListAdapter.loadMoreComplete(isSuccess);
                } else {
                    // On an empty home page, the adapter is told that loading completed and that
                    // no more data follows.
                    homeGoodsListAdapter.loadMoreComplete(isSuccess);
                    homeGoodsListAdapter.loadMoreEnd();
                }
            } else if (categoryGoodsListAdapter != null) {
                if (skuBack.list != null && skuBack.list.size() > 0) {
                    if (page == 1) {
                        categoryGoodsListAdapter.setNewData(skuBack.list);
                    } else {
                        categoryGoodsListAdapter.addData(skuBack.list);
                    }
                    categoryGoodsListAdapter.loadMoreComplete();
                } else {
                    categoryGoodsListAdapter.loadMoreEnd();
                }
            }
            // The page only advances after a non-empty list, so an empty response leaves the next
            // request at the same page. For example, after page 1 returns 10 items, page becomes
            // 2.
            if (!CollectionUtil.isEmptyOrNull(skuBack.list))
                page++;

            // Counting the attached adapter's items means an empty first page shows the empty
            // state, while an empty later page keeps the earlier rows visible.
            if (recyclerview.getAdapter().getItemCount() == 0) {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);

        }

        // A non-empty successful page lets the layout keep loading. Failures and empty pages
        // finish the load with the no-more-data flag set.
        if (isSuccess && skuBack != null && !CollectionUtil.isEmptyOrNull(skuBack.list)) {
            if (skuBack.list.size() > 0) {
                refreshLayout.setEnableNoMoreData(false);
                refreshLayout.finisLoad(isSuccess, false);
            } else {
                refreshLayout.setEnableNoMoreData(true);
                refreshLayout.finisLoad(isSuccess, true);
            }
        } else {
            refreshLayout.setEnableNoMoreData(true);
            refreshLayout.finisLoad(isSuccess, true);
        }
    }

    @Override
    public void onPlatformListResult(boolean isSuccess, List<BHSRecType> list) {

    }

    @Override
    protected void initData() {
    }
}
