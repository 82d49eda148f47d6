/*
 * Shows anchor-only search results for the query in the static LiveSearchBus.searchName, paging
 * through the presenter with the adapter's page_no and page_size. Lazy loading, RxBus events and
 * the LoadSir retry actions all restart the adapter refresh, whose page listener calls the
 * presenter. Results come back through setData and onError, and follow changes come back through
 * addAttentionStatus. The adapter is created in initView and loadService in initListener, which
 * already uses the adapter, so initView must run first and both must have run before a load.
 * Tapping an anchor opens its profile.
 */
package com.cynolor.app.live.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.adapter.LiveFollowListAdapter;
import com.cynolor.app.live.adapter.holder.LiveSearchHeadHolder;
import com.cynolor.app.live.bean.list.LiveTypeSearchAnchor;
import com.cynolor.app.live.bus.LiveSearchBus;
import com.cynolor.app.live.contract.ILiveSearchAnchorContract;
import com.cynolor.app.live.presenter.LiveSearchAnchorPresenter;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LiveSearchAnchorFragment extends BaseLayzyFragment<LiveSearchAnchorPresenter> implements ILiveSearchAnchorContract.View {

    /**
     * Stores the first-seat value in the arguments bundle under "BSNL_firstseat", so it is kept
     * across fragment re-creation.
     */
    public static LiveSearchAnchorFragment newInstance(String firstSeat) {
        LiveSearchAnchorFragment fragment = new LiveSearchAnchorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_firstseat", firstSeat);
        fragment.setArguments(bundle);
        return fragment;
    }

    LiveFollowListAdapter adapter;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_search_anchor;
    }

    @Override
    protected LiveSearchAnchorPresenter createPresenter() {
        return new LiveSearchAnchorPresenter();
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLazyLoad() {
        // Delays the first load by 300 ms and skips it if the host activity is gone or finishing
        // by then.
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
     * Guards against a load before initView has created the adapter; an empty list gets the full
     * loading view, a filled one only the light indicator.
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
        // The header and footer colors are set before the adapter is bound to the list.
        refreshLayout.setHeadBackgroundColor(R.color.white);
        refreshLayout.setFootBackgroundColor(R.color.color_comment_bg);
        adapter = new LiveFollowListAdapter();
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initListener() {
        // A REFRESH_LIVE_LIST event scrolls to the top and reloads; other BaseBus types are
        // ignored. Subscriptions go into disposables with the rest.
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
        // Any LiveSearchBus event reloads with the current searchName, showing only the light
        // indicator even when the list is empty.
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
        // A retry from the error view or from the custom empty view shows the full loading view
        // again and restarts the adapter refresh.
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

        // A blank search name clears the list and shows the empty view via setData(true, null,
        // true); otherwise the presenter gets the first-page flag, the query and the adapter's
        // current page_no and page_size.
        adapter.setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean first) {
                if(TextUtils.isEmpty(LiveSearchBus.searchName)){
                    setData(true,null,true);
                    return;
                }
                mPresenter.search(first, LiveSearchBus.searchName,adapter.page_no,adapter.page_size);
            }
        });

        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<LiveSearchHeadHolder, LiveTypeSearchAnchor>() {
            @Override
            public void onItemClick(LiveSearchHeadHolder holder, LiveTypeSearchAnchor item) {
                // The profile opens only when the item exists and its user id is not blank; it is
                // started with getId and the host's firstSeat, so the host must be a
                // BaseMVPActivity.
                if (item!=null &&!StringUtil.isBlank(item.getUserId()))
                    AnchorInfoActivity.start(getContext(), String.valueOf(item.getId()),((BaseMVPActivity)getActivity()).firstSeat);
            }
        });
        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<LiveSearchHeadHolder, LiveTypeSearchAnchor>() {
            @Override
            public void onItemOtherClick(LiveSearchHeadHolder holder, View view, LiveTypeSearchAnchor data) {
                int id = view.getId();
                // Only the follow button reacts; the view itself is passed along so the
                // presenter's answer can restyle it in addAttentionStatus.
                if (id == R.id.tv_follow) {
                    mPresenter.addAttention((TextView) view, data);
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
        if (adapter.getData().size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else
            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "异常" : msg);
    }

    @Override
    public void addAttentionStatus(TextView tv_follow, LiveTypeSearchAnchor dataBean, boolean flag, String msg, boolean isBL) {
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
