/*
 * Shows the followed-anchor list as a two-column grid. Pages are loaded through
 * LiveFollowListPresenter, and the results come back through setData and onError. The first load
 * is put off twice. onLazyLoad waits 300 ms, then refreshData shows a loading state and, after
 * another 300 ms, calls the adapter's autoRefresh. Paging requests reach the presenter through the
 * onLoadPage listener, using the adapter's page_no and page_size. initListener uses the adapter
 * created in initView, so initView has to run first. LoadSir wraps the RecyclerView to switch
 * between the loading, empty, error and content views.
 */
package com.cynolor.app.live.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.adapter.BaseDiscardAdapter;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.adapter.LiveFollowListAdapter;
import com.cynolor.app.live.bean.list.LiveTypeAnchor;
import com.cynolor.app.live.contract.ILiveFollowListContract;
import com.cynolor.app.live.presenter.LiveFollowListPresenter;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * description：关注列表
 */
public class LiveFollowListFragment extends BaseLayzyFragment<LiveFollowListPresenter> implements ILiveFollowListContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;


    LiveFollowListAdapter adapter;

    /**
     * Stores firstSeat in the arguments under "BSNL_firstseat". This class never reads the key
     * back; the firstSeat passed to AnchorInfoActivity is an inherited field.
     */
    public static LiveFollowListFragment newInstance(String firstSeat) {
        LiveFollowListFragment fragment = new LiveFollowListFragment();
        Bundle args = new Bundle();
        args.putString("BSNL_firstseat", firstSeat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_follow_list;
    }

    @Override
    protected LiveFollowListPresenter createPresenter() {
        return new LiveFollowListPresenter();// 这里进行 V 层实例化 P 层操作
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLazyLoad() {
        // When the 300 ms wait ends, the check skips the refresh if the host activity has gone or
        // is finishing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                refreshData();
            }
        }, 300);
    }


    boolean isFirst = true;

    //刷新数据
    public void refreshData() {
        // Returns quietly until initView has created the adapter. If the list is empty, the
        // full-screen LoadingCallback is shown. If it already has items, they stay visible and the
        // inherited showLoading is used instead.
        if (adapter == null) return;
        if (adapter.getData().isEmpty()) {
            loadService.showCallback(LoadingCallback.class);
        } else {
            showLoading();
        }
        // A second 300 ms delay comes before autoRefresh. Any exception it throws is caught and
        // ignored, so the loading state stays until setData or onError clears it.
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
    protected void initView() {
        refreshLayout.setShare();
        adapter = new LiveFollowListAdapter();
        // Two spans, so items fill the grid two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Events are observed on the main thread because the handler scrolls the RecyclerView. The
        // subscription goes into the inherited disposables, and every event type except
        // REFRESH_LIVE_LIST is ignored.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBus>() {
            @Override
            public void accept(BaseBus busEvent) throws Exception {
                if (busEvent == null) {
                    return;
                }
                switch (busEvent.type) {
                    case IType.Bus.REFRESH_LIVE_LIST://tag刷新至顶部
                        recyclerview.scrollToPosition(0);
                        refreshData();
                        break;
                }
            }
        }));
        // Tapping a shown error or empty view calls onReload, which shows loading again and
        // restarts the adapter's refresh. Every state view gets a white background, and the empty
        // view also gets the list layout from setListEmpty2.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                adapter.autoRefresh();
            }
        }).setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.setBackgroundResource(R.color.white);
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.setBackgroundResource(R.color.white);
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.setBackgroundResource(R.color.white);
                EmptyCallback.setListEmpty2(context, view);
            }
        });
        // Every page request goes to the presenter with the adapter's current page_no and
        // page_size, and isLoading is passed through unchanged.
        adapter.setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean isLoading) {
                mPresenter.getFollowList(isLoading, adapter.page_no, adapter.page_size);
            }
        });

        adapter.setOnItemClickListener(new BaseDiscardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseDiscardAdapter adapter, View view, int position) {
                // Items that are not LiveTypeAnchor, or whose id is blank, open nothing. Any other
                // item opens the anchor profile with its id and firstSeat.
                Object data = adapter.getData().get(position);
                if (!(data instanceof LiveTypeAnchor)) return;
                LiveTypeAnchor bean = ((LiveTypeAnchor) adapter.getData().get(position));
                if (data == null || StringUtil.isBlank(bean.getId())) {
                    return;
                }
                AnchorInfoActivity.start(getContext(), bean.getId(), firstSeat);
            }
        });
        adapter.setOnItemChildClickListener(new BaseDiscardAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseDiscardAdapter adapter, View view, int position) {
                adapter.getData().get(position);
            }
        });
    }


    /**
     * When start is true, the whole list is replaced; otherwise the page is appended, and a null
     * page appends nothing. The empty state shows only when the adapter is empty and the page is
     * null or empty. For example, a first refresh returning an empty list shows EmptyCallback. An
     * empty later page over 20 existing items keeps them, and if isLoadEnd is set the adapter is
     * marked as having no more pages.
     */
    @Override
    public void setData(boolean start, List list, boolean isLoadEnd) {
        hideLoading();
        if (start) {
            adapter.setNewData(list);
        } else {
            if (list != null)
                adapter.addData(list);
        }
        // showSuccess first restores the content view, which the empty state below may cover
        // again.
        loadService.showSuccess();
        adapter.loadMoreComplete(true);
        if (adapter.getData().size() == 0 && (list == null || list.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);//空状态
        } else {
            if (isLoadEnd) {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * If nothing is loaded, the full error view is shown and its reload retries. If items are
     * already shown, they stay, load-more is marked failed, and a toast shows the message, or the
     * fixed fallback text when the message is null or empty.
     */
    @Override
    public void onError(boolean start, String message) {
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(false);
        if (adapter.getData().size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            adapter.loadMoreFail();
            ToastUtils.showShort(TextUtils.isEmpty(message) ? "异常" : message);
        }
    }

}
