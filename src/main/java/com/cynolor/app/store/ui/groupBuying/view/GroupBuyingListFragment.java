/*
 * Shows one category's group-buying list inside a lazily loaded fragment and pages through it via
 * the presenter. newInstance packs the category id and firstSeat into the arguments, and initView
 * builds the adapter and reads the category id back. onLazyLoad, refresh, load-more and LoadSir
 * reload all go through the same presenter call, which takes the adapter's size and offset.
 * Results return through onGetGroupBuyingList, which wraps each item for the adapter and then
 * updates the LoadSir status.
 */
package com.cynolor.app.store.ui.groupBuying.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.GroupBuyingListAdapter;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.cynolor.app.store.ui.groupBuying.contract.IGroupBuyingListContract;
import com.cynolor.app.store.ui.groupBuying.presenter.GroupBuyingListPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 拼团模块-拼团列表
 */
public class GroupBuyingListFragment extends BaseLayzyFragment<GroupBuyingListPresenter> implements IGroupBuyingListContract.View {
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    private GroupBuyingListAdapter adapter;
    /**
     * Category read from the arguments, or -1 when the BSNL_category key is absent.
     */
    private int intentCateId;

    @Override
    protected GroupBuyingListPresenter createPresenter() {
        return new GroupBuyingListPresenter();
    }

    /**
     * Puts the values into the arguments bundle before the fragment is attached, so the framework
     * keeps them when it recreates the fragment.
     */
    public static GroupBuyingListFragment newInstance(int cateId, String firstSeat) {
        Bundle args = new Bundle();
        args.putInt("BSNL_category", cateId);
        args.putString("BSNL_firstseat", firstSeat);
        GroupBuyingListFragment fragment = new GroupBuyingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buying_list;
    }

    @Override
    public void onLazyLoad() {
        // Reads adapter and intentCateId, which are both set in initView, so it must not run
        // before initView.
        mPresenter.getGroupBuyingList(intentCateId, adapter.getSize(), adapter.getOffset());
    }

    @Override
    protected void initView() {
        adapter = new GroupBuyingListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<LayoutWrapper>) (position, data) -> {
            if (data != null && data.data != null && data.data instanceof GroupBuying) {
                GroupBuying groupBuying = (GroupBuying) data.data;
                ArouterUtils.goToGroupBuy(getActivity(), groupBuying.goodsId, groupBuying.groupBuyingId, groupBuying.fromType, groupBuying.goodsType, "", "", firstSeat);

                BXSensorsDataSDK.Click.onGroupGoodsClick(groupBuying.promotionName, groupBuying.goodsTitle);
            }
        });

        // Read after the adapter is built. A fragment created without newInstance has no
        // arguments, and getArguments() returning null would throw here.
        intentCateId = getArguments().getInt("BSNL_category", -1);
    }

    @Override
    protected void initListener() {
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the loading page before requesting again, so the status view changes at
                // once.
                loadService.showCallback(LoadingCallback.class);
                onLazyLoad();
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Resetting the offset makes the following onLazyLoad request start from the
                // beginning again.
                adapter.resetOffset();
                onLazyLoad();
            }

            @Override
            public void onLoadingMore() {
                // Keeps the current offset, so the request continues after the items already
                // loaded.
                super.onLoadingMore();
                onLazyLoad();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onGetGroupBuyingList(boolean isSuccess, List<GroupBuying> list, String error) {
        // On failure the adapter receives no data, only the LoadSir update below.
        if (isSuccess) {
            List<LayoutWrapper> groupBuyings = new ArrayList<>();
            // A null or empty list still reaches onGetDataComplete, as a wrapper list with zero
            // items.
            if (!CollectionUtil.isEmptyOrNull(list)) {
                for (GroupBuying item : list) {
                    // Every row gets the GroupNormal view type, so all rows in this list share one
                    // type.
                    groupBuyings.add(new LayoutWrapper(IType.GroupListViewType.GroupNormal, item));
                }
            }
            adapter.onGetDataComplete(isSuccess, groupBuyings, refreshLayout);
        }
        // Runs for both success and failure, so the adapter updates the status page in either
        // case.
        adapter.onLoadSir(loadService);
    }
}
