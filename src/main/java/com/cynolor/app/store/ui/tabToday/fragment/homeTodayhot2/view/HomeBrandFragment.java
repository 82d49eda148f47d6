/*
 * Shows a list of BannerV5 brand entries in a three-column grid and forwards taps to the home
 * adapter's listener. The list does not travel in the fragment arguments. newInstance stores it in
 * BsnlCacheTemporarySDK under a key built from tag, and initData reads it back with the same tag,
 * so tag is what ties the two together. No presenter is created and onListLoadPage does nothing,
 * so the whole list is set once. The item height does travel in the arguments and is given to each
 * BxBrandItemVH.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeTodayHotNewV5Adapter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxBrandItemVH;

import java.util.List;

public class HomeBrandFragment extends BaseListFragment<BasePresenter, BaseNewAdapter> {

    private HomeTodayHotNewV5Adapter homeAdapter;

    /**
     * Stores the list under "BxBrand_List_" followed by tag, so tag 2 gives the key
     * "BxBrand_List_2". A later call with the same tag puts a new list under that key, and that is
     * the list an instance created with that tag will read in initData.
     */
    public static HomeBrandFragment newInstance(List<BannerV5> list,
                                                int tag,
                                                int brandItemHeight) {
        BsnlCacheTemporarySDK.put("BxBrand_List_" + tag, list);
        HomeBrandFragment fragment = new HomeBrandFragment();
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        args.putInt("brandItemHeight", brandItemHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected BaseNewAdapter createAdapter() {
        // Read once when the adapter is built, so every holder made by this adapter gets the same
        // height.
        int brandItemHeight = getArguments().getInt("brandItemHeight");
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new BxBrandItemVH(parent, brandItemHeight);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        // Three columns per row.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        getAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<BxBrandItemVH, BannerV5>() {
            @Override
            public void onItemClick(BxBrandItemVH vh, BannerV5 entity) {
                // Taps that carry no BannerV5 are dropped.
                if (entity == null) {
                    return;
                }
                // Nothing is forwarded until setHomeAdapter has supplied an adapter whose listener
                // is set.
                if (homeAdapter != null &&
                        homeAdapter.listener != null) {
                    homeAdapter.listener.onClickBrand(entity);
                }
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // Reads back the list that newInstance stored for this instance's tag. Any exception,
            // for example from missing arguments, is printed and setListData is skipped.
            List list = (List<BannerV5>) BsnlCacheTemporarySDK.getTemporary("BxBrand_List_"
                    + getArguments().getInt("tag"), List.class);
            setListData(true, list, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onListLoadPage(boolean refresh, int curPage, int pageSize) {

    }

    public void setHomeAdapter(HomeTodayHotNewV5Adapter homeAdapter) {
        this.homeAdapter = homeAdapter;
    }
}
