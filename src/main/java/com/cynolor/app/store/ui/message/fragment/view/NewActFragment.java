/*
 * Shows a pull-to-refresh, paged list of messages and opens a destination chosen from a tapped
 * message's attach data. Every list request carries the same fixed type value 4. Pull-to-refresh,
 * reload from the LoadSir error page and a NotiReadBus event all reset the adapter offset before
 * requesting, while load-more keeps it; every path ends in onGetMessageList. A MessageReadBus
 * event of type 1 submits read state, and onReadStatus then flags the loaded rows as read. Tapping
 * a row fetches its detail, and onGetMessageDetail navigates and marks matching rows read; the
 * adapter's size and offset are the paging state all these calls share.
 */
package com.cynolor.app.store.ui.message.fragment.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.NewActAdapter;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.Attach;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.rxbus.MessageReadBus;
import com.cynolor.app.store.entity.rxbus.NotiReadBus;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.message.fragment.contract.INewActContract;
import com.cynolor.app.store.ui.message.fragment.presenter.NewActPresenter;
import com.cynolor.app.store.ui.message.view.MessageAwardDetailsActivity;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.jsoup.helper.StringUtil;

/**
 * 最新活动
 */
public class NewActFragment extends BaseLayzyFragment<NewActPresenter> implements INewActContract.View {
    /**
     * Bound by NewActFragment_ViewBinding; it drives both pull-to-refresh and load-more, and is
     * handed to the adapter on success and completed directly on every other result path.
     */
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecycleView;
    /**
     * Created in initView; holds the loaded rows in lists plus the size and offset read by every
     * list request.
     */
    NewActAdapter mNewActAdapter;
    /**
     * Starts as an empty instance from initView and is replaced by the last non-null row tapped.
     */
    MessageInfo messageInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_layout_dynamic;
    }

    @Override
    protected NewActPresenter createPresenter() {
        return new NewActPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //处理加载失败的事件
                loadService.showCallback(LoadingCallback.class);
                // Reload restarts paging: show the loading page, reset the offset, then request
                // using the adapter's size.
                mNewActAdapter.resetOffset();
                mPresenter.getMessageList(new MessageListRequestBody(mNewActAdapter.getSize(), mNewActAdapter.getOffset(), 4));
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    protected void initView() {
        // The adapter has to exist before onLazyLoad and the listeners run, since they all read
        // its size and offset.
        mNewActAdapter = new NewActAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mNewActAdapter);
        messageInfo = new MessageInfo();
    }

    @Override
    protected void initListener() {
        //已读
        disposables.add(
                RxBus.getDefault().toObservable(MessageReadBus.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MessageReadBus>() {
                            @Override
                            public void accept(MessageReadBus o) throws Exception {
                                // Only type 1 read events trigger submitRead; its result comes
                                // back through onReadStatus.
                                if (o != null && o.type == 1) {
                                    mPresenter.submitRead(4);
                                }
                            }
                        })
        );
        //通知已读
        disposables.add(
                RxBus.getDefault().toObservable(NotiReadBus.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<NotiReadBus>() {
                            @Override
                            public void accept(NotiReadBus bus) throws Exception {
                                if (bus != null && bus.isFromNoti) {
                                    // Rows are cleared and the offset reset before the request, so
                                    // stale rows are gone before the fresh page arrives.
                                    mNewActAdapter.clearData();
                                    mNewActAdapter.resetOffset();
                                    mPresenter.getMessageList(new MessageListRequestBody(mNewActAdapter.getSize(), mNewActAdapter.getOffset(), 4));
                                }
                            }
                        })
        );
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Pull-to-refresh resets the offset so the request starts from the beginning,
                // unlike onLoadingMore below.
                mNewActAdapter.resetOffset();
                mPresenter.getMessageList(new MessageListRequestBody(mNewActAdapter.getSize(), mNewActAdapter.getOffset(), 4));

            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // Load-more keeps the adapter's current offset so the next page follows the rows
                // already shown.
                mPresenter.getMessageList(new MessageListRequestBody(mNewActAdapter.getSize(), mNewActAdapter.getOffset(), 4));

            }
        });
        // The tapped row is kept in messageInfo and its message_id is sent for the detail, which
        // arrives in onGetMessageDetail.
        mNewActAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<MessageInfo>) (position, messageInfo) -> {
            if (messageInfo!=null){
                this.messageInfo=messageInfo;
            }
            mPresenter.getMessageDetail(messageInfo.message_id);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLazyLoad() {
        // First list request, using the adapter's current size and offset.
        mPresenter.getMessageList(new MessageListRequestBody(mNewActAdapter.getSize(), mNewActAdapter.getOffset(), 4));
    }

    @Override
    public void showError(String msg, boolean isNetWorkError) {
    }

    @Override
    public void onGetMessageList(boolean isOk, List<MessageInfo> lists, String msg) {
        if (isOk) {
            // A null or empty result completes the refresh layout and shows the empty page, except
            // for a load-more after rows are already shown, which keeps the rows.
            if (lists != null && lists.size() > 0) {
                //成功处理刷新加载更多
                mNewActAdapter.onGetDataComplete(isOk, lists, mRefreshLayout);
                // A success with rows swaps the LoadSir status page for the content.
                loadService.showSuccess();
            } else if (mRefreshLayout.isLoadingMore() && !CollectionUtil.isEmptyOrNull(mNewActAdapter.lists)) {
                mRefreshLayout.refreshComplete();
            } else {
                mRefreshLayout.refreshComplete();
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            ToastUtils.showShort(msg);
            // A failure shows a toast, completes the refresh layout and, when no rows are loaded,
            // the error page. Its reload goes through onReload, which resets the offset.
            mRefreshLayout.refreshComplete();
            if (CollectionUtil.isEmptyOrNull(mNewActAdapter.lists)) {
                loadService.showCallback(ErrorCallback.class);
            }
        }

    }

    @Override
    public void onGetMessageDetail(boolean isOk, final MessageInfo detail, String msg) {
        if (isOk) {
            //跳转到webview页面显示
            if (StringUtil.isBlank(detail.attach))return;
            // attach holds JSON text that Gson parses into Attach, and its type string picks the
            // destination. For example, "SYSTEM_DEFAULT" opens the web view with attach.content,
            // while "ACTIVITY_DEFAULT" and "SERVICE_SIGNIN" share the case that opens attach.link.
            Attach attach = new Gson().fromJson(detail.attach, Attach.class);
            switch (attach.type) {
                case "ACTIVITY_DEFAULT"://活动
                case "SERVICE_SIGNIN":// 签到
                    ArouterUtils.goToWebView(getActivity(), detail.title, attach.link, true, false, "message_activity", true);
                    break;
                case "SYSTEM_DEFAULT":// 系统消息
                    ArouterUtils.goToWebView(getActivity(), detail.title, attach.content, true, false, "message_system", true);
                    break;
                case "REWARD_DEFAULT":// 奖励
                    // Reward messages open the award detail by orderNo, except when rewardType is
                    // 6, which opens nothing.
                    if (attach.rewardType != 6) {
                        MessageAwardDetailsActivity.start(getActivity(), attach.orderNo, detail.title);
                    }
                    break;
                // Shipping messages, and any type not listed, open nothing but still reach the
                // read-marking loop.
                case "SHIPPING_DEFAULT":// 物流
                    break;
                case "SERVICE_COUPON":// 优惠券
                    startActivity(new Intent(getActivity(), CouponListActivity.class));
                    break;
            }

            //已读状态
            for (int i = 0; i < mNewActAdapter.lists.size(); i++) {
                if (mNewActAdapter.lists.get(i).message_id.equals(detail.message_id)) {
                    mNewActAdapter.lists.get(i).read = 1;
                    mNewActAdapter.notifyItemChanged(i, mNewActAdapter.lists.get(i));
                }
            }
        } else {
            ToastUtils.showShort(msg);
            loadService.showCallback(ErrorCallback.class);
        }

    }

    @Override
    public void onReadStatus(boolean isOk) {
        // After a successful submitRead every loaded row is flagged read and the whole list is
        // redrawn; with no rows nothing happens.
        if (isOk && !CollectionUtil.isEmptyOrNull(mNewActAdapter.lists)) {
            for (MessageInfo info : mNewActAdapter.lists) {
                info.read = 1;
            }
            mNewActAdapter.notifyDataSetChanged();
        }
    }

}
