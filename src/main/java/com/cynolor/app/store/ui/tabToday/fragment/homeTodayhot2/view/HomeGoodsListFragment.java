/*
 * Loads a category's goods page by page through HomeGoodsListPresenter into a two-column staggered
 * grid. Vertical scrolling of the grid is switched on and off by HOME_V5_TAG_TOP events on RxBus.
 * newInstance puts the category id in the arguments, initData copies it into id, and
 * onListLoadPage sends it with the page numbers to the presenter; onLazyLoad triggers reload. The
 * layout manager is built once and reads the shared canScrollVertically flag on each scroll check.
 * The inner list is exposed through getChildRecyclerView, and goods taps are passed on to the home
 * adapter's listener.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.nestedrecyclerview.ChildRecyclerView;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabToday.entity.BxCategoryGoodsModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeTodayHotNewV5Adapter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxGoodsItemMiniVH;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxGoodsItemVH;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract.IHomeGoodsListContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.presenter.HomeGoodsListPresenter;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeGoodsListFragment extends BaseListFragment<HomeGoodsListPresenter, BaseNewAdapter> implements IHomeGoodsListContract.View {
    /**
     * Cached so getManager always returns one instance and the scroll listener works on the same
     * manager that lays out the grid.
     */
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private ChildRecyclerView childRecyclerView;//get 的 时候load一次
    /**
     * Written by the RxBus subscriber and read by the layout manager; it is false until an event
     * sets it, so the grid starts out unable to scroll vertically.
     */
    private boolean canScrollVertically;
    private HomeTodayHotNewV5Adapter homeAdapter;
    /**
     * Category id sent with every page request; stays null if the arguments could not be read.
     */
    private String id;

    public static HomeGoodsListFragment newInstance(String id) {
        HomeGoodsListFragment fragment = new HomeGoodsListFragment();
        Bundle args = new Bundle();
        args.putString("BSNL_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HomeGoodsListPresenter createPresenter() {
        return new HomeGoodsListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_goods;
    }

    @Override
    protected BaseNewAdapter createAdapter() {
        return new BaseNewMultiAdapter() {
            @Override
            public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
                // Only view types 1008 and 1009 get goods holders; any other type gets an
                // EmptyHolder.
                switch (viewType) {
                    case 1008:
                        return new BxGoodsItemVH(parent);
                    case 1009:
                        return new BxGoodsItemMiniVH(parent);
                    default:
                        return new EmptyHolder(parent);
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        if (staggeredGridLayoutManager == null) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return canScrollVertically;
                }
            };
            // With gap handling off, the manager does not reassign items between columns on its
            // own; the scroll listener in initListener asks for that instead.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
        return staggeredGridLayoutManager;
    }

    @Override
    public void onLazyLoad() {
        reload();
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds 4.7dp on the left and right, and keeps the top and bottom padding the layout
        // already had.
        recyclerview.setPadding(DensityUtil.dp2px(4.7f),
                recyclerview.getPaddingTop(),
                DensityUtil.dp2px(4.7f),
                recyclerview.getPaddingBottom());
        // setShare is applied only when the refresh layout is a BsnlRefreshLayout.
        if (refreshLayout != null && refreshLayout instanceof BsnlRefreshLayout) {
            ((BsnlRefreshLayout) refreshLayout).setShare();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The subscription is kept in the base class's disposables. Events of other types are
        // ignored. For HOME_V5_TAG_TOP, null or non-Boolean data makes the cast throw; the
        // exception is printed and the flag keeps its old value.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).
                subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBus -> {
                    if (baseBus == null) {
                        return;
                    }
                    switch (baseBus.type) {
                        case IType.Bus.HOME_V5_TAG_TOP:
                            try {
                                canScrollVertically = (boolean) baseBus.data;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }));

        // The empty state uses the goods empty view that setGoodsEmpty prepares.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setGoodsEmpty(context, view);
            }
        });
        // Content is shown at once, and the loading state follows on the next run of the view's
        // message queue. That posted step is skipped if the activity is gone or finishing, or if
        // loadService is null.
        loadService.showSuccess();
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null
                        || getActivity().isFinishing()
                        || loadService == null) {
                    return;
                }
                loadService.showCallback(LoadingCallback.class);
            }
        });
        //瀑布流滚动停止时，第一个完全可见的位置为1则重新分配span
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // One slot per column, matching the span count of 2.
                int[] lastPositions = new int[2];
                //获取每列第一个完全可见view的位置
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                // The positions are filled on every state change but used only once scrolling has
                // stopped.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // If position 1 is the first fully visible item in either column, span assignments
                // are dropped so the next layout places items into columns again.
                if (lastPositions[0] == 1 || lastPositions[1] == 1) {
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
            }
        });
        getAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<BxGoodsItemVH, BxCategoryGoodsModel>() {
            @Override
            public void onItemClick(BxGoodsItemVH vh, BxCategoryGoodsModel entity) {
                // Taps with no model or no goods data are dropped; only entity.data is handed on.
                if (entity == null || entity.data == null) {
                    return;
                }
                if (homeAdapter != null &&
                        homeAdapter.listener != null) {
                    homeAdapter.listener.onClickGoods(entity.data);
                }
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // A failure here is printed and leaves id null for later page requests.
            id = getArguments().getString("BSNL_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onListLoadPage(boolean refresh, int curPage, int pageSize) {
        // mPresenter is the HomeGoodsListPresenter made by createPresenter; refresh and the page
        // numbers are passed through unchanged.
        mPresenter.getList(refresh, id, curPage, pageSize);
    }


    public ChildRecyclerView getChildRecyclerView() {
        // The cast is done once and then reused. Returns null while recyclerview is absent or is
        // not a ChildRecyclerView.
        if (childRecyclerView == null && recyclerview instanceof ChildRecyclerView) {
            childRecyclerView = ((ChildRecyclerView) recyclerview);
        }
        return childRecyclerView;
    }

    public void setHomeAdapter(HomeTodayHotNewV5Adapter homeAdapter) {
        this.homeAdapter = homeAdapter;
    }
}
