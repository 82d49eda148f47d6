/*
 * Shows a paged, pull-to-refresh list of live records fetched through LiveBrowseListPresenter.
 * Loading starts 300 ms after onLazyLoad and again whenever an RxBus REFRESH_LIVE_LIST event
 * arrives; refreshData shows a loading state and then calls adapter.autoRefresh. The page listener
 * registered in initListener asks the presenter for adapter.page_no and page_size, and the
 * presenter answers through setData or onError, which switch the LoadSir state between content,
 * empty and error and tell the adapter whether more pages exist. Tapping a playing or ended live
 * opens the player; tapping an avatar or name opens the anchor page.
 */
package com.cynolor.app.live.ui.list;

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
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.adapter.BaseDiscardAdapter;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.contract.ILiveBrowseListContract;
import com.cynolor.app.live.presenter.LiveBrowseListPresenter;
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

public class LiveBrowseListFragment extends BaseLayzyFragment<LiveBrowseListPresenter> implements ILiveBrowseListContract.View {


    @BindView(com.cynolor.app.R.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    @BindView(com.cynolor.app.R.id.recyclerview)
    RecyclerView recyclerview;
    LinearLayoutManager layoutManager;
    LiveHotListAdapter adapter;
    boolean isFirst = true;

    /**
     * Stores firstSeat under "BSNL_firstseat"; the click handlers pass firstSeat on to the screens
     * they open.
     */
    public static LiveBrowseListFragment newInstance(String firstSeat) {
        LiveBrowseListFragment fragment = new LiveBrowseListFragment();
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
    protected void initView() {
        refreshLayout.setShare();
        // The subscription is added to disposables; observeOn the main thread keeps the scroll and
        // adapter calls on the UI thread.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus == null) return;

                        // Any other bus type is ignored; a refresh event jumps to the top before
                        // reloading so the new first page is visible.
                        if (baseBus.type == IType.Bus.REFRESH_LIVE_LIST) {
                            recyclerview.scrollToPosition(0);
                            refreshData();
                        }


                    }
                }));

        adapter = new LiveHotListAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(layoutManager);
        // No item animator, so rows replaced on refresh appear without change animations.
        recyclerview.setItemAnimator(null);
        // The layout manager is set before the adapter attaches to the RecyclerView.
        adapter.bindToRecyclerView(recyclerview);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // loadService wraps the RecyclerView; retrying from the error page shows the loading page
        // and restarts from the first page via autoRefresh.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //错误重试事件
                loadService.showCallback(LoadingCallback.class);
                adapter.autoRefresh();
            }
        }).setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(final Context context, final View view) {
                view.setBackgroundResource(R.color.white);
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(final Context context, final View view) {
                view.setBackgroundResource(R.color.white);
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(final Context context, final View view) {
                view.setBackgroundResource(R.color.white);
                // Every state page gets a white background; the empty page also gets the
                // list-specific empty look.
                EmptyCallback.setListEmpty2(context, view);
            }
        });

        adapter.setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean isRefresh) {
                // isRefresh is passed through so the presenter can report back to setData whether
                // to replace or append.
                mPresenter.getBrowseList(isRefresh, adapter.page_no, adapter.page_size);
            }
        });

        adapter.setOnItemClickListener(new BaseDiscardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseDiscardAdapter adapter, View view, int position) {
                // position indexes the adapter data; entries that are not LiveRecordsBean are
                // ignored.
                Object bean = adapter.getData().get(position);
                if (!(bean instanceof LiveRecordsBean)) return;
                LiveRecordsBean liveRecordsBean = (LiveRecordsBean) bean;
                int liveStatus = liveRecordsBean.getLiveStatus();

                // Only playing or ended lives open the player and report the click to
                // BXSensorsDataLive; other statuses do nothing.
                if (liveStatus == LiveStatus.TYPE_PLAYING || liveStatus == LiveStatus.TYPE_END) {
                    PlayLiveActivity.start(getContext(),
                            liveRecordsBean.getId(),
                            liveRecordsBean.getLiveStatus(),
                            firstSeat);
                    BXSensorsDataLive.onClickLive(1, liveRecordsBean);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseDiscardAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseDiscardAdapter adapter, View view, int position) {
                Object bean = adapter.getData().get(position);
                if (!(bean instanceof LiveRecordsBean)) return;
                LiveRecordsBean liveRecordsBean = (LiveRecordsBean) bean;


                int viewId = view.getId();
                // Only the avatar and name children open the anchor page; the numeric anchor id is
                // passed as a string.
                if (viewId == R.id.iv_head || viewId == R.id.tv_name) {
                    AnchorInfoActivity.start(getContext(), String.valueOf(liveRecordsBean.getAnchorId()), firstSeat);
                }
            }
        });

    }

    @Override
    public void onLazyLoad() {
        // The delayed run is dropped if the activity is gone or finishing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) return;
                refreshData();
            }
        }, 300);
    }

    public void refreshData() {
        // Before initView the adapter is null, so a refresh event or lazy load that arrives
        // earlier is ignored.
        if (adapter == null) return;

        // With no rows the full-page LoadSir loading view is shown; with rows the lighter
        // showLoading keeps the current list visible.
        if (adapter.getData().isEmpty()) {
            loadService.showCallback(LoadingCallback.class);
        } else {
            showLoading();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    isFirst = false;
                    adapter.autoRefresh();
                } catch (Exception e) {
                }
            }
        }, 300);

    }

    @Override
    protected LiveBrowseListPresenter createPresenter() {
        return new LiveBrowseListPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setData(boolean isLoadAbout, List data, boolean isNoMore) {
        hideLoading();
        if (isLoadAbout) {
            adapter.setNewData(data);
        } else {
            if (data != null) {
                adapter.addData(data);
            }
        }

        // Content is shown first and may be replaced just below by the empty page.
        loadService.showSuccess();
        adapter.loadMoreComplete(true);
        // Empty only when the list and this page are both empty; e.g. a refresh returning []
        // leaves size 0 and shows EmptyCallback, while a non-empty last page with isNoMore ends
        // load-more.
        if (adapter.getData().size() == 0 && (data == null || data.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        } else if (isNoMore) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(boolean isRefresh, String message) {
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(false);
        // With no rows the full error page offers a retry through onReload; with rows the list
        // stays, the load-more footer shows failure and a toast shows the message or a fallback
        // text.
        if (adapter.getData().size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            adapter.loadMoreFail();
            ToastUtils.showShort(TextUtils.isEmpty(message) ? "异常" : message);
        }
    }

    @Override
    public BaseNewAdapter getAdapter() {
        // Null until initView has created the adapter.
        return adapter;
    }
}
