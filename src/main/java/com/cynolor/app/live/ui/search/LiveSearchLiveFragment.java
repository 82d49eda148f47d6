/*
 * Shows live-stream search results in a paged list inside a lazily loaded fragment. The first load
 * runs 300 ms after onLazyLoad. Later loads come from bus events, the reload and empty-state
 * clicks, or the adapter's page listener, and they all go through the adapter's autoRefresh into
 * onLoadPage. onLoadPage asks the presenter to search for the static LiveSearchBus.searchName, and
 * the presenter answers through setData or onError. Those two methods update the adapter and
 * switch the LoadSir overlay between content, empty and error views. Tapping a row opens a waiting
 * screen or the player, depending on its live status, and tapping the avatar or name opens the
 * anchor's profile.
 */
package com.cynolor.app.live.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseDiscardAdapter;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.bus.LiveSearchBus;
import com.cynolor.app.live.contract.ILiveSearchLiveContract;
import com.cynolor.app.live.presenter.LiveSearchLivePresenter;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.utils.BXSensorsDataLive;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LiveSearchLiveFragment extends BaseLayzyFragment<LiveSearchLivePresenter> implements ILiveSearchLiveContract.View {
    boolean isFirst = true;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    LiveHotListAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * The value is stored in the arguments bundle, so Android keeps it when it re-creates the
     * fragment.
     */
    public static LiveSearchLiveFragment newInstance(String firstSeat) {
        LiveSearchLiveFragment fragment = new LiveSearchLiveFragment();
        Bundle args = new Bundle();
        args.putString("BSNL_firstseat", firstSeat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_hot;
    }

    @Override
    protected LiveSearchLivePresenter createPresenter() {
        return new LiveSearchLivePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLazyLoad() {
        // The Handler is created on the calling thread's looper and runs the refresh 300 ms later.
        // By then the host may have gone away, so the activity is checked for null and for
        // finishing before anything is touched.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing())
                    refreshData();
            }
        }, 300);
    }

    /**
     * This returns quietly if initView has not yet created the adapter. With no rows, the
     * full-screen loading view replaces the list. With rows, the lighter loading indicator keeps
     * the old results visible while autoRefresh starts a new first-page load.
     */
    public void refreshData() {
        if (adapter == null)
            return;
        if (adapter.getData().isEmpty())
            loadService.showCallback(LoadingCallback.class);
        else
            showLoading();
        adapter.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // On a REFRESH_LIVE_LIST event the list first jumps to the top, so the reloaded first page
        // is what the user sees. Other BaseBus types are ignored.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus == null)
                            return;
                        if (baseBus.type == IType.Bus.REFRESH_LIVE_LIST) {
                            recyclerview.scrollToPosition(0);
                            refreshData();
                        }
                    }
                }));
        // The event's contents are never read: any non-null LiveSearchBus re-runs the search, and
        // onLoadPage takes the query from the static searchName.
        disposables.add(RxBus.getDefault().toObservable(LiveSearchBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveSearchBus>() {
                    @Override
                    public void accept(LiveSearchBus liveSearchBus) throws Exception {
                        if (liveSearchBus == null)
                            return;
                        showLoading();
                        adapter.autoRefresh();
                    }
                }));

        adapter = new LiveHotListAdapter();
        layoutManager = RecycleViewUtil.getLinear(getContext());
        recyclerview.setLayoutManager(layoutManager);
        // This attaches the adapter to the recycler, so the view is ready before initListener
        // registers loading states and listeners on it.
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initListener() {
        // The overlay wraps the recycler. Both a tap on the error view and the button inside the
        // custom empty view show the loading state and restart from the first page.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                adapter.autoRefresh();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setLiveSearchListEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        adapter.autoRefresh();
                    }
                });
            }
        });
        // With an empty search term no request is made; setData(true, null, true) empties the list
        // instead. setNewData(null) leaves the list empty, so setData's empty check shows
        // EmptyCallback. Otherwise the adapter's own page_no and page_size, plus the up flag, go
        // to the presenter.
        adapter.setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean up) {
                if (TextUtils.isEmpty(LiveSearchBus.searchName))
                    setData(true, null, true);
                else
                    mPresenter.searchLive(up, LiveSearchBus.searchName, adapter.page_no, adapter.page_size);
            }
        });
        adapter.setOnItemClickListener(new BaseDiscardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseDiscardAdapter adapter, View view, int position) {
                // Rows that are not LiveRecordsBean are ignored, so only live records react to
                // taps.
                Object obj = adapter.getData().get(position);
                if (!(obj instanceof LiveRecordsBean))
                    return;
                LiveRecordsBean liveRecordsBean = (LiveRecordsBean) obj;

                // 2: not started yet; 3 and 5 open the player
                switch (liveRecordsBean.getLiveStatus()) {
                    case LiveStatus.TYPE_WAIT:
                        LiveWaitActivity.start(getContext(), liveRecordsBean);
                        break;
                    case LiveStatus.TYPE_PLAYING:
                    case LiveStatus.TYPE_END:
                        PlayLiveActivity.start(getContext(), liveRecordsBean.getId(), liveRecordsBean.getLiveStatus(), firstSeat);
                        BXSensorsDataLive.onClickLive(1, liveRecordsBean);
                        break;
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseDiscardAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseDiscardAdapter adapter, View view, int position) {
                Object obj = adapter.getData().get(position);
                if (!(obj instanceof LiveRecordsBean))
                    return;
                LiveRecordsBean liveRecordsBean = (LiveRecordsBean) obj;
                int viewId = view.getId();
                if (viewId == R.id.iv_head || viewId == R.id.tv_name) {
                    // Only the avatar and name views react. The cast requires the host activity to
                    // be a BaseMVPActivity, whose firstSeat is passed to the profile screen.
                    AnchorInfoActivity.start(getContext(), String.valueOf(liveRecordsBean.getAnchorId()), ((BaseMVPActivity) getActivity()).firstSeat);
                }
            }
        });
    }

    @Override
    public void setData(boolean isRefresh, List date, boolean loadend) {
        hideLoading();
        if (isRefresh)
            adapter.setNewData(date);
        else if (date != null)
            adapter.addData(date);
        loadService.showSuccess();
        adapter.loadMoreComplete(true);

        if (adapter.getData().size() == 0 && (date == null || date.isEmpty()))
            loadService.showCallback(EmptyCallback.class);
        else {
            if (loadend)
                adapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(boolean isLoadMore, String msg) {
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(false);
        if (adapter.getData().size() == 0)
            loadService.showCallback(ErrorCallback.class);
        else {
            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "异常" : msg);
        }
    }

    @Override
    public BaseNewAdapter getAdapter() {
        return adapter;
    }
}
