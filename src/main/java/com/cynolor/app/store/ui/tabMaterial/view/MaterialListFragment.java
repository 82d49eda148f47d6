/*
 * Shows one classify's materials as a single-column staggered list nested inside an outer
 * refreshing container. getInstance stores the classify in the temporary cache, and initData reads
 * it, sets it on the presenter and loads only when it is present. select swaps in a new classify
 * and children before refreshing. The parent freezes or frees scrolling through
 * setCanScrollVertically, which the layout manager reads, and hands in its refresh layout so this
 * list can switch the outer load-more on and off. setListData adds the view_material_empty footer
 * once the data is exhausted.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.proxy.RefreshLayoutProxy;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.nestedrecyclerview.ChildRecyclerView;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialListContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.MaterialListPresenter;

import java.util.List;

/**
 * 作用：界面列表
 */
public class MaterialListFragment extends BaseListFragment<MaterialListPresenter, HomeMaterialAdapter>
        implements IMaterialListContract.View{
    public static final String TAG = "MaterialListFragment";
    public static final String DATA = TAG + "MaterialClassify";
    /**
     * Holds the last isNoMore passed to setListData; the scroll listener reads it to decide
     * whether the outer container may load more.
     */
    private boolean isNoMore;
    /**
     * 外层刷新控件
     */
    private RefreshLayoutProxy parentRefreshLayoutProxy;
    private View footer;
    /**
     * Set only when the recyclerview is a ChildRecyclerView, and null otherwise.
     */
    public ChildRecyclerView childRecyclerView;
    /**
     * 是否可以滚动
     */
    private boolean canScrollVertically;
    private StaggeredGridLayoutManager layoutManager;
    private ScrollUtils scrollUtils;
    /**
     * Increases on every getInstance call and is never reset, so each instance gets a distinct
     * cache key.
     */
    private static int sKeyIndex;
    /**
     * The classify goes through the temporary cache under a key of its own for each instance,
     * kept in the arguments under DATA, and is read back in initData.
     */
    public static MaterialListFragment getInstance(MaterialClassify data) {
        // For example, the first call uses key "MaterialListFragmentMaterialClassify0" and the
        // next uses "MaterialListFragmentMaterialClassify1".
        String key = MaterialListFragment.DATA + (sKeyIndex++);
        BsnlCacheTemporarySDK.put(key, data);
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle args = new Bundle();
        args.putString(DATA, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_list;
    }

    @Override
    protected HomeMaterialAdapter createAdapter() {
        return new HomeMaterialAdapter(this, getChildFragmentManager());
    }

    @Override
    protected StaggeredGridLayoutManager getManager() {
        // The manager is created lazily and reused. Its override answers from the
        // canScrollVertically field, which starts false, so the list does not scroll vertically
        // until the parent enables it.
        if (layoutManager == null) {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return canScrollVertically;
                }
            };
            //不处理间隙
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
        return layoutManager;
    }

    @Override
    protected MaterialListPresenter createPresenter() {
        return new MaterialListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerview.addItemDecoration(RecycleViewUtil.driverTransparent10(getContext()));
        // Inflated once with the recyclerview as parent for layout params but not attached;
        // setListData adds and removes it as the adapter footer.
        footer = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.view_material_empty, recyclerview, false);
        if (recyclerview instanceof ChildRecyclerView) {
            childRecyclerView = (ChildRecyclerView) recyclerview;
        }
        scrollUtils = new ScrollUtils(getContext(), getView());
        scrollUtils.setRecyclerView(recyclerview);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The page starts in the empty state before any data arrives.
        loadService.showCallback(EmptyCallback.class);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With a single span, findFirstCompletelyVisibleItemPositions fills only first[0],
                // and first[1] stays 0.
                int[] first = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(first);
                //滚动停止且第二项完全可见时，重新分配瀑布流的跨度
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (first[0] == 1 || first[1] == 1)) {
                    // Makes the manager recompute each item's span on the next layout.
                    layoutManager.invalidateSpanAssignments();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The outer load-more is enabled only when there are no more pages and this list
                // cannot scroll further down. For example, with isNoMore true at the very bottom
                // it calls setDisableLoadMore(false). Anywhere above the bottom, or with more
                // pages to come, it calls setDisableLoadMore(true).
                if (parentRefreshLayoutProxy != null) {
                    if (isNoMore == true && !recyclerView.canScrollVertically(1)) {
                        parentRefreshLayoutProxy.setDisableLoadMore(false);
                    } else {
                        parentRefreshLayoutProxy.setDisableLoadMore(true);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // Falls back to DATA itself when there are no arguments or no stored key, so such a
            // fragment looks up "MaterialListFragmentMaterialClassify".
            String key = getArguments() != null ? getArguments().getString(DATA, DATA) : DATA;
            MaterialClassify materialClassify = BsnlCacheTemporarySDK.getTemporary(key, MaterialClassify.class);
            mPresenter.setSelectClassify(materialClassify);
            // A missing classify is still passed to the presenter as null, but no load starts.
            if (materialClassify != null)
                reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isRefresh 是刷新
     * @param page      当前页
     * @param pageSize  每页多少条
     */
    @Override
    protected void onListLoadPage(boolean isRefresh, int page, int pageSize) {
        // Like mode only affects next pages; a refresh always goes through getList, even in like
        // mode.
        if (mPresenter.isLike && !isRefresh) {
            mPresenter.getLikeList(isRefresh, page, pageSize);
        } else {
            mPresenter.getList(isRefresh, page, pageSize);
        }
    }

    @Override
    public void setListData(boolean isRefresh, List list, boolean isNoMore) {
        if (isRefresh) {
            // The footer is taken off before refresh data arrives, so it is added back only if the
            // new data is exhausted.
            getAdapter().removeFooterView(footer);
        }
        super.setListData(isRefresh, list, isNoMore);
        if (isRefresh) {
            // Scrolling to the top is posted 200 ms later, so it runs after the new items have
            // been handed to the adapter.
            recyclerview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerview.scrollToPosition(0);
                }
            }, 200);
        }
        this.isNoMore = isNoMore;
        //有数据且没有更多时显示底部视图
        if ((getAdapter().getItemCount() - getAdapter().getLoadMoreViewCount()) != 0 && isNoMore) {
            // For example, 10 rows plus one load-more view give 11 - 1 = 10, so the footer is set.
            // With only the load-more view, 1 - 1 = 0, and nothing is added.
            getAdapter().setFooterView(footer);
            if (parentRefreshLayoutProxy != null) {
                parentRefreshLayoutProxy.setEnableNoMoreData(true);
            }
        }
    }

    @Override
    public void onListError(String msg) {
        // A failed refresh hides loading, completes load-more and shows the error state instead of
        // the base handling, while a failed next page goes to super.onListError. After a failed
        // refresh the list also returns to the top.
        if (getAdapter().isRefresh()) {
            hideLoading();
            getAdapter().loadMoreComplete(false);
            loadService.showCallback(ErrorCallback.class);
        } else {
            super.onListError(msg);
        }
        if (getAdapter().isRefresh()) {
            recyclerview.scrollToPosition(0);
        }
    }

    @Override
    public void onLazyLoad() {
    }

    /**
     * Replaces the presenter's classify and its selected children, then refreshes.
     */
    public void select(MaterialClassify classify, List<MaterialClassifyChild> list) {
        mPresenter.setSelectClassify(classify);
        mPresenter.setSelectListClassifyChild(list);
        refresh();
    }

    /**
     * 设置是否可以垂直滚动
     */
    public void setCanScrollVertically(boolean isScrollEnable) {
        canScrollVertically = isScrollEnable;
    }

    /**
     * The scroll listener and setListData drive this proxy; until it is set, they skip the outer
     * container.
     */
    public void setParentRefreshLayout(RefreshLayoutProxy refreshLayoutProxy) {
        this.parentRefreshLayoutProxy = refreshLayoutProxy;
    }
}
