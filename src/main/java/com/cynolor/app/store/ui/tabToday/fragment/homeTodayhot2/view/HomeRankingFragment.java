/*
 * Shows a sales ranking as a vertical list that does not scroll by itself, and forwards taps to
 * the home adapter's listener. newInstance stores the list in BsnlCacheTemporarySDK under the
 * fixed key "BxRankingList". initData reads it into list and calls reload, and onListLoadPage
 * hands that same list to setListData for any page asked for. Because the key is fixed, a later
 * newInstance call replaces the list that an instance not yet through initData will read.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.store.ui.tabToday.entity.BxSalesRanking;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeTodayHotNewV5Adapter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxRankingVH;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract.IHomeRankingContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.presenter.HomeRankingPresenter;

import java.util.List;

public class HomeRankingFragment extends BaseListFragment<HomeRankingPresenter, BaseNewAdapter> implements IHomeRankingContract.View {
    private LinearLayoutManager layoutManager;
    private HomeTodayHotNewV5Adapter homeAdapter;
    /**
     * Raw list read from the cache in initData; the same list is set again on every page request.
     */
    private List list;

    public static HomeRankingFragment newInstance(List<BxSalesRanking> list) {
        BsnlCacheTemporarySDK.put("BxRankingList", list);
        HomeRankingFragment fragment = new HomeRankingFragment();
        Bundle args = new Bundle();
        // The bundle stays empty; the ranking data is kept only in the cache.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HomeRankingPresenter createPresenter() {
        return new HomeRankingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected BaseNewAdapter createAdapter() {
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new BxRankingVH(parent);
            }
        };
    }

    @Override
    protected LinearLayoutManager getManager() {
        if (layoutManager == null) {
            // Vertical scrolling is turned off for this list.
            layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        }
        return layoutManager;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerview.addItemDecoration(RecycleViewUtil.driverTransparent10(getContext()));
    }

    @Override
    protected void initData() {
        try {
            // A failure is printed and list keeps its value, null on first use, but reload still
            // runs.
            list = BsnlCacheTemporarySDK.getTemporary("BxRankingList", List.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reload();
    }

    @Override
    protected void initListener() {
        super.initListener();
        getAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<BxRankingVH, BxSalesRanking>() {
            @Override
            public void onItemClick(BxRankingVH vh, BxSalesRanking entity) {
                // Forwards the tapped ranking entry only once setHomeAdapter has supplied an
                // adapter whose listener is set.
                if (homeAdapter != null &&
                        homeAdapter.listener != null) {
                    homeAdapter.listener.onClickRanking(entity);
                }
            }
        });
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    protected void onListLoadPage(boolean refresh, int curPage, int pageSize) {
        // Ignores refresh, curPage and pageSize, and always sets the full cached list.
        setListData(true, list, true);
    }


    public void setHomeAdapter(HomeTodayHotNewV5Adapter homeAdapter) {
        this.homeAdapter = homeAdapter;
    }
}
