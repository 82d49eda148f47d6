/*
 * Shows a paged, pull-to-refresh list of express messages and opens an order's detail screen when
 * a message is tapped. List loads start from onLazyLoad, reload, pull-to-refresh or load-more,
 * each building a MessageListRequestBody from the adapter's size and offset and passing it to the
 * presenter. Results come back in onGetMessageList, which fills the adapter or switches LoadSir
 * between the success, empty and error pages. A tap fetches the message detail, and its attach
 * JSON decides whether the order screen opens. A MessageReadBus event with type 0 triggers a read
 * submission, and a successful reply marks every loaded row read.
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

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.ExpressMessageAdapter;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.Attach;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.rxbus.MessageReadBus;
import com.cynolor.app.store.ui.message.fragment.contract.IExpressMessageContract;
import com.cynolor.app.store.ui.message.fragment.presenter.ExpressMessagePresenter;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.jsoup.helper.StringUtil;

public class ExpressMessageFragment extends BaseLayzyFragment<ExpressMessagePresenter> implements IExpressMessageContract.View {

    /**
     * Bound by ExpressMessageFragment_ViewBinding from R.id.refreshLayout; refreshComplete is
     * called on it after every empty or failed list reply.
     */
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecycleView;
    /**
     * Created in initView; the reload, refresh and click handlers all read it, so none of them
     * work before initView has run.
     */
    ExpressMessageAdapter mExpressMessageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_layout_dynamic;
    }

    @Override
    protected ExpressMessagePresenter createPresenter() {
        return new ExpressMessagePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Wraps the inflated view in a LoadSir service. Tapping a status page shows the loading
        // page and reloads from the first page by resetting the offset.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mExpressMessageAdapter.resetOffset();
                mPresenter.getMessageList(new MessageListRequestBody(mExpressMessageAdapter.getSize(), mExpressMessageAdapter.getOffset(), 3));
            }
        });
        // The wrapper layout is returned instead of the raw view so that the loading, empty and
        // error pages can take its place.
        return loadService.getLoadLayout();
    }

    @Override
    protected void initView() {
        mExpressMessageAdapter = new ExpressMessageAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mExpressMessageAdapter);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {
        // The subscription is added to disposables, which holds it for the fragment. Only events
        // whose type is 0 submit a read with 3, the same value every list request here passes.
        disposables.add(RxBus.getDefault().toObservable(MessageReadBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageReadBus>() {
                    @Override
                    public void accept(MessageReadBus messageReadBus) throws Exception {
                        if (messageReadBus != null) {
                            if (messageReadBus.type == 0) {
                                mPresenter.submitRead(3);
                            }
                        }
                    }
                }));

        // Refresh resets the adapter's offset before requesting, so the reply starts again from
        // the first page.
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                mExpressMessageAdapter.resetOffset();
                mPresenter.getMessageList(new MessageListRequestBody(mExpressMessageAdapter.getSize(), mExpressMessageAdapter.getOffset(), 3));
            }

            @Override
            public void onLoadingMore() {
                // Load-more does not reset, so it asks for the page at whatever offset the adapter
                // holds now.
                super.onLoadingMore();
                mPresenter.getMessageList(new MessageListRequestBody(mExpressMessageAdapter.getSize(), mExpressMessageAdapter.getOffset(), 3));
            }
        });
        // A tap only requests the detail; navigation and marking the row read happen later in
        // onGetMessageDetail.
        mExpressMessageAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<MessageInfo>) (position, info) -> mPresenter.getMessageDetail(info.message_id));

    }

    /**
     * The first load uses the adapter's current offset without resetting it.
     */
    @Override
    public void onLazyLoad() {
        mPresenter.getMessageList(new MessageListRequestBody(mExpressMessageAdapter.getSize(), mExpressMessageAdapter.getOffset(), 3));
    }

    @Override
    public void showError(String msg, boolean isNetworkError) {

    }

    @Override
    public void onGetMessageList(boolean isSuccess, List<MessageInfo> result, String failMsg) {
        if (isSuccess) {
            // A null or empty list on success shows the empty page only when no rows are loaded,
            // and leaves the adapter untouched.
            if (result != null && result.size() > 0) {
                // onGetDataComplete receives the refresh layout, so it decides how the rows and
                // the refresh state change.
                mExpressMessageAdapter.onGetDataComplete(isSuccess, result, mRefreshLayout);
                loadService.showSuccess();
            } else {
                mRefreshLayout.refreshComplete();
                if (CollectionUtil.isEmptyOrNull(mExpressMessageAdapter.lists)) {
                    loadService.showCallback(EmptyCallback.class);
                }
            }
        } else {
            // On failure the rows already loaded stay visible, and the error page replaces them
            // only when the adapter holds none.
            ToastUtils.showShort(failMsg);
            mRefreshLayout.refreshComplete();
            if (CollectionUtil.isEmptyOrNull(mExpressMessageAdapter.lists)) {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public void onGetMessageDetail(boolean isSuccess, MessageInfo result, String failMsg) {
        if (isSuccess) {
            // A detail with a blank attach string is ignored: no screen opens and the row stays
            // unread.
            if (StringUtil.isBlank(result.attach)) {
                return;
            }
            Attach attach = new Gson().fromJson(result.attach, Attach.class);
            // Only order states 1, 2 and 3 open the order detail; for any other state nothing
            // opens and no row is marked read.
            if (attach.orderState == 1 || attach.orderState == 2 || attach.orderState == 3) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("BSNL_order_id", attach.orderNo);
                intent.putExtra("BSNL_order_detail", IType.OrderDetail.SHOW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent);
                // The loop does not stop at the first match, so every row sharing the message_id
                // is set to read and redrawn with the row as payload.
                for (int i = 0; i < mExpressMessageAdapter.lists.size(); i++) {
                    if (mExpressMessageAdapter.lists.get(i).message_id.equals(result.message_id)) {
                        mExpressMessageAdapter.lists.get(i).read = 1;
                        mExpressMessageAdapter.notifyItemChanged(i, mExpressMessageAdapter.lists.get(i));
                    }
                }
            }

        } else {
            ToastUtils.showShort(failMsg);
        }
    }

    @Override
    public void onReadStatus(boolean isSuccess) {
        // A failed read submission leaves the rows unchanged and shows nothing.
        if (isSuccess) {
            // On success every loaded row is marked read, whatever message the event came from,
            // and the whole list is redrawn.
            if (!CollectionUtil.isEmptyOrNull(mExpressMessageAdapter.lists)) {
                for (MessageInfo messageInfo : mExpressMessageAdapter.lists) {
                    messageInfo.read = 1;
                }
                mExpressMessageAdapter.notifyDataSetChanged();
            }
        }
    }
}
