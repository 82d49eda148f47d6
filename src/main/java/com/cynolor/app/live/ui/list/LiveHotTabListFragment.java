/*
 * Shows one tab of the live list as a vertical list, loading pages through LiveHotTabListPresenter
 * for the tag and isAll values that initData reads from the arguments. Paging goes through the
 * adapter's onLoadPage callback, which calls the presenter's refresh or getList. Results come back
 * through setData or onError. The isFirst flag lets a lazy load start a refresh only until setData
 * has run once, while a REFRESH_LIVE_LIST bus event always refreshes from the top. Tapping an item
 * opens the waiting page or the player depending on its live status, and tapping the head image or
 * name opens the anchor profile.
 */
package com.cynolor.app.live.ui.list;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.adapter.BaseDiscardAdapter;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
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
import com.cynolor.app.live.contract.ILiveHotTabListContract;
import com.cynolor.app.live.presenter.LiveHotTabListPresenter;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.utils.BXSensorsDataLive;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * description：看播列表
 */
public class LiveHotTabListFragment extends BaseLayzyFragment<LiveHotTabListPresenter> implements ILiveHotTabListContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;

    LiveHotListAdapter adapter;

    private String tag;
    private boolean isAll;
    public static final String MSG_TAG = "tag";
    public static final String MSG_ALL = "IS_ALL";

    /**
     * Packs firstSeat, the tag and the all flag into the arguments. initData later reads the tag
     * and flag back under MSG_TAG and MSG_ALL.
     */
    public static LiveHotTabListFragment newInstance(boolean isAll, String firstSeat, String tag) {
        LiveHotTabListFragment fragment = new LiveHotTabListFragment();
        Bundle args = new Bundle();
        args.putString("BSNL_firstseat", firstSeat);
        args.putString(MSG_TAG, tag);
        args.putBoolean(MSG_ALL, isAll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_tag_list;
    }

    @Override
    protected LiveHotTabListPresenter createPresenter() {
        return new LiveHotTabListPresenter();// 这里进行 V 层实例化 P 层操作
    }

    private boolean isPause;

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }


    boolean isFirst = true;
    public int firstVisibleItem;
    public int lastVisibleItem;

    //刷新数据
    public void refreshData(boolean scrollToTop) {
        // Nothing happens before initView has created the adapter. A lazy load passes false, so it
        // refreshes only while isFirst is still true. The bus event passes true and refreshes
        // every time. The full-screen loading view appears only when the list is empty.
        if (adapter == null) return;
        if (isFirst || scrollToTop) {
            if (adapter.getData().isEmpty()) {
                loadService.showCallback(LoadingCallback.class);
            }
            adapter.autoRefresh();
        }
    }

    @Override
    public void onLazyLoad() {
        // Once setData has cleared isFirst, this does nothing, so coming back to the tab keeps the
        // loaded list.
        refreshData(false);
    }


    LinearLayoutManager layoutManager;

    @Override
    protected void initView() {
        refreshLayout.setShare();
        adapter = new LiveHotListAdapter();
        adapter.bindToRecyclerView(recyclerview);
        layoutManager = RecycleViewUtil.getLinear(getContext());
        recyclerview.setLayoutManager(layoutManager);

        final ViewTreeObserver vto = recyclerview.getViewTreeObserver();
        // The listener removes itself on the first layout pass so it runs only once. topLine
        // becomes a third of the measured height; for example, 1200 px gives 400.0.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 on; older releases only offer
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    recyclerview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                topLine = recyclerview.getMeasuredHeight() / 3.0F;
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments, tag stays null and isAll stays false, and both are passed to the
        // presenter as they are.
        if (getArguments() != null) {
            tag = getArguments().getString(MSG_TAG);
            isAll = getArguments().getBoolean(MSG_ALL);
        }
    }

    boolean scrollState = false;
    float topLine;

    @Override
    protected void initListener() {
        // Events are observed on the main thread because the handler scrolls the list. Only
        // REFRESH_LIVE_LIST is handled: it jumps to the first row and forces a refresh even after
        // the first load.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBus>() {
            @Override
            public void accept(BaseBus busEvent) throws Exception {
                if (busEvent == null) {
                    return;
                }
                switch (busEvent.type) {
                    case IType.Bus.REFRESH_LIVE_LIST://tag刷新至顶部
                        recyclerview.scrollToPosition(0);
                        refreshData(true);
                        break;
                }
            }
        }));
        adapter.setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean isLoading) {
                // The presenter's refresh is used only when isLoading is true and the tab is the
                // all tab. For example, isAll true with isLoading false, or isAll false with
                // either value, goes to getList with the flag passed through.
                if (isLoading && isAll) {
                    mPresenter.refresh(tag, adapter.page_no, adapter.page_size);
                } else {
                    mPresenter.getList(isLoading, tag, adapter.page_no, adapter.page_size);
                }
            }
        });
        //点击
        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<BaseNewViewHolder, MultiItemEntity>() {
            @Override
            public void onItemClick(BaseNewViewHolder helper, MultiItemEntity item) {
                // Items of other multi-item types are ignored. TYPE_WAIT opens the waiting page
                // with the whole bean. TYPE_PLAYING and TYPE_END open the player with the id,
                // status and firstSeat, and also record a click event. Any other status does
                // nothing.
                if (!(item instanceof LiveRecordsBean)) return;
                LiveRecordsBean bean = ((LiveRecordsBean) item);
                switch ((bean.getLiveStatus())) {
                    case LiveStatus.TYPE_WAIT:
                        LiveWaitActivity.start(getContext(), bean);
                        break;
                    case LiveStatus.TYPE_PLAYING:
                    case LiveStatus.TYPE_END:
                        PlayLiveActivity.start(getContext(), bean.getId(), bean.getLiveStatus(), firstSeat);
                        BXSensorsDataLive.onClickLive(0, bean);
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseDiscardAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseDiscardAdapter adapter, View view, int position) {
                // Only the head image and the name view respond, opening the profile with anchorId
                // turned into a string. Child clicks on other views, or on items that are not
                // LiveRecordsBean, are ignored.
                Object data = adapter.getData().get(position);
                if (!(data instanceof LiveRecordsBean)) return;
                LiveRecordsBean bean = (LiveRecordsBean) data;
                switch (view.getId()) {
                    case R.id.iv_head:
                    case R.id.tv_name:
                        AnchorInfoActivity.start(getContext(), String.valueOf(bean.getAnchorId()), firstSeat);
                        break;
                }
            }
        });
        //记录滑动状态
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // scrollState is true while the list is being dragged or is settling, and becomes
                // false once it is idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滑动
                        scrollState = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrollState = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The loading and error views keep their default look. The empty view gets the live-list
        // layout, whose click listener shows loading and refreshes the same way onReload does.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                adapter.autoRefresh();
            }
        }).setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setLiveListEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        adapter.autoRefresh();
                    }
                });
            }
        });

    }

    private final int MSG_NEXT_PLAY_LIVE = 1111;
    /**
     * On MSG_NEXT_PLAY_LIVE it removes any further queued copies of that message, and other
     * message codes are ignored. onDestroy clears everything still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NEXT_PLAY_LIVE:
                    handler.removeMessages(MSG_NEXT_PLAY_LIVE);
                    break;
            }
        }
    };


    @Override
    public void hasBannerData(boolean hasBanner) {
    }

    /**
     * Clears isFirst so later lazy loads stop refreshing. A start page replaces the list, and any
     * other non-null page is appended. The empty state shows only when the adapter holds no items
     * and the page was null or empty; otherwise isLoadEnd marks that no pages remain.
     */
    @Override
    public void setData(boolean start, List list, boolean isLoadEnd) {
        hideLoading();
        isFirst = false;
        if (start) {
            adapter.setNewData(list);
        } else {
            if (list != null)
                adapter.addData(list);
        }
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
     * isFirst is left true here, so after a failed first load the next lazy load tries again. With
     * no items, the error view is shown. With items, they are kept and a toast explains the
     * failure, using the fallback text for a null or empty message.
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

    /**
     * Finds the first item that is waiting and has the given id, marks it subscribed, raises its
     * count by one (for example 5 to 6), and redraws only that row. If nothing matches, nothing
     * changes. id has to be non-null because equals is called on it.
     */
    @Override
    public void subscribeSuc(String id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!(adapter.getData().get(i) instanceof LiveRecordsBean)) continue;
            LiveRecordsBean bean = (LiveRecordsBean) adapter.getData().get(i);
            if (LiveStatus.TYPE_WAIT==bean.getLiveStatus()&&id.equals(bean.getId())) {
                bean.setSubscribe(1);
                bean.setSubscribeCnt(bean.getSubscribeCnt() + 1);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public BaseNewAdapter getAdapter() {
        // Returns null if called before initView has created the adapter.
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback of this handler, so none is
        // handled after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPause stays true from onPause until the next onResume.
        isPause = true;
    }
}
