/*
 * Shows the combined search results (anchor entries, title rows and live records) for the query
 * held in the static LiveSearchBus.searchName. A lazy load or an RxBus event starts the adapter's
 * refresh. Its page listener asks the presenter to search, and the presenter answers through
 * setData, onError or addAttentionStatus. The LoadSir service registered over the list switches
 * between the loading, empty, error and content views. The adapter is created in initView and
 * loadService in initListener, and the load paths use both, so both must have run before any load.
 * Taps route to anchor profiles, playback or waiting screens by item type and live status.
 */
package com.cynolor.app.live.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.list.LiveSearchTitle;
import com.cynolor.app.live.bean.list.LiveTypeSearchAnchor;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.bus.LiveSearchBus;
import com.cynolor.app.live.bus.LiveSearchTabBus;
import com.cynolor.app.live.contract.ILiveSearchAllContract;
import com.cynolor.app.live.presenter.LiveSearchAllPresenter;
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

public class LiveSearchAllFragment extends BaseLayzyFragment<LiveSearchAllPresenter> implements ILiveSearchAllContract.View {

    /**
     * Puts the first-seat value into the arguments bundle under the key "BSNL_firstseat";
     * arguments, unlike constructor fields, are kept when Android re-creates the fragment.
     */
    public static LiveSearchAllFragment newInstance(String firstSeat) {
        LiveSearchAllFragment fragment = new LiveSearchAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_firstseat", firstSeat);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned in initView and null until then, which is why refreshData checks it before use.
     */
    LiveHotListAdapter adapter;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_hot;
    }

    @Override
    protected LiveSearchAllPresenter createPresenter() {
        return new LiveSearchAllPresenter();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {
        // Waits 300 ms before the first load and drops it if the host activity is gone or
        // finishing by then, so no search starts for a closing screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                refreshData();
            }
        }, 300);
    }

    /**
     * With no rows yet the full-area loading view covers the list; with rows already shown only
     * showLoading is used so the old content stays visible, then the adapter refresh starts.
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
    protected void initView() {
        // A REFRESH_LIVE_LIST event jumps back to the first row before reloading; any other
        // BaseBus type is ignored.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if(baseBus==null)
                            return;
                        if (baseBus.type == IType.Bus.REFRESH_LIVE_LIST) {
                            recyclerview.scrollToPosition(0);
                            refreshData();
                        }
                    }
                }));
        // Every LiveSearchBus event reloads with whatever query LiveSearchBus.searchName holds at
        // that moment; unlike refreshData it uses only the light loading indicator and does not
        // check adapter for null.
        disposables.add(RxBus.getDefault().toObservable(LiveSearchBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveSearchBus>() {
                    @Override
                    public void accept(LiveSearchBus baseBus) throws Exception {
                        if(baseBus==null)
                            return;
                        showLoading();
                        adapter.autoRefresh();
                    }
                }));
        adapter = new LiveHotListAdapter();
        layoutManager = RecycleViewUtil.getLinear(getContext());
        recyclerview.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initListener() {
        // Both the reload action of the error view and the tap handler on the custom empty view
        // show the full loading view and restart the adapter refresh. This makes a retry run the
        // same path as a fresh load.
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
                    public void onClick(View view) {
                        loadService.showCallback(LoadingCallback.class);
                        adapter.autoRefresh();
                    }
                });
            }
        });

        // A blank search name never reaches the presenter: setData(true, null, true) clears the
        // rows, and because both the adapter data and the list are empty it shows the empty view.
        adapter.setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean first) {
                if(TextUtils.isEmpty(LiveSearchBus.searchName)){
                    setData(true,null,true);
                    return;
                }
                mPresenter.search(first, LiveSearchBus.searchName);
            }
        });

        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<BaseNewViewHolder, MultiItemEntity>() {
            @Override
            public void onItemClick(BaseNewViewHolder holder, MultiItemEntity data) {
                // 107: anchor item type
                if (data.getItemType() == LiveHotListAdapter.TYPE_SEARCH_ANCHOR) {
                    // Anchor entries open the profile only for a LiveTypeSearchAnchor with a
                    // non-blank id; the firstSeat passed on is read from the host activity, so the
                    // host must be a BaseMVPActivity for the cast to succeed.
                    if(!(data instanceof LiveTypeSearchAnchor))
                        return;
                    if (data!=null &&!StringUtil.isBlank(((LiveTypeSearchAnchor) data).getId()))
                    AnchorInfoActivity.start(getContext(), String.valueOf(((LiveTypeSearchAnchor) data).getId()),((BaseMVPActivity)getActivity()).firstSeat);
                } else {
                    if(!(data instanceof LiveRecordsBean))
                        return;
                    LiveRecordsBean item = (LiveRecordsBean) data;
                    // Playing and ended lives open the player with their status and this
                    // fragment's firstSeat, and log a click with the value 1; waiting lives open
                    // the waiting screen; any other status does nothing.
                    switch (item.getLiveStatus()) {
                        case LiveStatus.TYPE_PLAYING:
                        case LiveStatus.TYPE_END:
                            PlayLiveActivity.start(getContext(), item.getId(), item.getLiveStatus(),firstSeat);
                            BXSensorsDataLive.onClickLive(1, item);
                            break;
                        case LiveStatus.TYPE_WAIT:
                            LiveWaitActivity.start(getContext(), item);
                            break;
                    }
                }

            }
        });

        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, Object data) {
                // The view id decides how data is cast: the follow button expects a
                // LiveTypeSearchAnchor, the title row a LiveSearchTitle, and the avatar or name a
                // LiveRecordsBean.
                int id = view.getId();
                if (id == R.id.tv_follow) {
                    mPresenter.addAttention((TextView) view, (LiveTypeSearchAnchor) data);
                } else if (id == R.id.tv_live_title) {
                    // Title type 0 posts LiveSearchTabBus(1) and type 1 posts LiveSearchTabBus(2);
                    // any other type posts nothing.
                    switch (((LiveSearchTitle) data).getType()) {
                        case 0:
                            RxBus.getDefault().post(new LiveSearchTabBus(1));
                            break;
                        case 1:
                            RxBus.getDefault().post(new LiveSearchTabBus(2));
                            break;
                    }
                } else if (id == R.id.iv_head || id == R.id.tv_name) {
                    AnchorInfoActivity.start(getContext(), String.valueOf(((LiveRecordsBean) data).getAnchorId()),((BaseMVPActivity)getActivity()).firstSeat);
                }
            }
        });
    }

    @Override
    public void setData(boolean first, List list, boolean isLast) {
        hideLoading();
        if (first) {
            adapter.setNewData(list);
        } else if (list != null)
            adapter.addData(list);

        loadService.showSuccess();
        adapter.loadMoreComplete(true);
        if (adapter.getData().size() == 0 && (list == null || list.isEmpty()))
            loadService.showCallback(EmptyCallback.class);
        else if (isLast)
            adapter.loadMoreEnd();

    }

    @Override
    public void onError(boolean first, String msg) {
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(false);
        if (adapter.getData().size() == 0)
            loadService.showCallback(ErrorCallback.class);
        else
            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "异常" : msg);
    }

    @Override
    public void addAttentionStatus(TextView tv_follow, LiveTypeSearchAnchor dataBean, boolean first, String msg, boolean isBL) {
        dataBean.setFollowed(isBL);
        if (dataBean.isFollowed()) {
            tv_follow.setText(getContext().getString(R.string.cancel_attention));
            tv_follow.setBackgroundResource(R.drawable.bg_round_gray_3dp);
        } else {
            tv_follow.setText(getContext().getString(R.string.add_attention));
            tv_follow.setBackgroundResource(R.drawable.bg_round_black_3dp);
        }
    }
}
