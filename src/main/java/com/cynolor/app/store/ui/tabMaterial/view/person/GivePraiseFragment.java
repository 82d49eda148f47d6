/*
 * Shows a paged list of materials in HomeMaterialAdapter, laid out by a one-column vertical
 * staggered grid and loaded lazily through GivePraisePresenter. The refresh layout is set up for
 * horizontal nesting, and span assignments are recomputed once scrolling stops at a certain
 * position.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.contract.IGivePraiseContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.GivePraisePresenter;

/**
 * 给与喜欢
 */
public class GivePraiseFragment extends BaseListFragment<GivePraisePresenter, HomeMaterialAdapter> implements IGivePraiseContract.View {
    /**
     * Created lazily in getManager; the scroll listener uses this field directly, so it relies on
     * getManager having built it.
     */
    private StaggeredGridLayoutManager layoutManager;

    public static GivePraiseFragment getInstance() {
        return new GivePraiseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_vertical;
    }

    @Override
    protected HomeMaterialAdapter createAdapter() {
        return new HomeMaterialAdapter(this, getChildFragmentManager());
    }

    @Override
    protected GivePraisePresenter createPresenter() {
        return new GivePraisePresenter();
    }

    @Override
    protected StaggeredGridLayoutManager getManager() {
        if (layoutManager == null) {
            // With GAP_HANDLING_NONE the layout manager does not close gaps on its own, which is
            // why the scroll listener calls invalidateSpanAssignments.
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
        return layoutManager;
    }

    @Override
    public void onLazyLoad() {
        reload();
    }

    @Override
    protected void initView() {
        super.initView();
        // Horizontal nesting is only set when the refresh layout is a BsnlRefreshLayout.
        if (refreshLayout instanceof BsnlRefreshLayout) {
            ((BsnlRefreshLayout) refreshLayout).setNestHorizontal(true);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int[] firstPositions = new int[2];
                // The layout manager fills one entry of the array per span.
                layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Spans are reassigned only after scrolling has stopped and position 1 is the
                    // first fully visible item.
                    if (firstPositions[0] == 1 || firstPositions[1] == 1) {
                        //invalidateSpanAssignments需要在滑动完成后调用以确保布局没有间隙。
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Items are spaced by the transparent divider from RecycleViewUtil.
        recyclerview.addItemDecoration(RecycleViewUtil.driverTransparent10(getContext()));
    }

    @Override
    protected void onListLoadPage(boolean refresh, int page, int size) {
        // Page requests take no user id.
        mPresenter.getList(refresh, page, size);
    }
}
