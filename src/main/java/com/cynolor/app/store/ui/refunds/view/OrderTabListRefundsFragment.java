/*
 * Lists the user's after-sale records page by page in a lazily loaded tab, and opens a detail
 * screen when a record is tapped. The refresh layout drives paging: each page request goes to the
 * presenter, and showOrderList feeds the result back into the adapter and the layout. A static
 * isRefresh flag, raised by an order-refund status event on the RxBus, makes an instance reload
 * from the first page on its next onResume, and a successful load lowers it. The root view is
 * wrapped in a LoadSir layout whose reload also restarts from the first page.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.OrderListRefundsRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;
import com.cynolor.app.store.entity.rxbus.OrderRefundsStatusBus;
import com.cynolor.app.store.entity.viewHolder.OrderListRefundsViewHolder;
import com.cynolor.app.store.ui.refunds.contract.IOrderTabListRefundsContract;
import com.cynolor.app.store.ui.refunds.presenter.OrderTabListRefundsPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 售后记录
 */

public class OrderTabListRefundsFragment extends BaseLayzyFragment<OrderTabListRefundsPresenter> implements IOrderTabListRefundsContract.View {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public PageSmartRefreshLayout2 refreshLayout;

    OrderListRefundsRecycleViewAdapter adapter;
    /**
     * Static, so one flag is shared by every instance of this fragment; the bus event sets it and
     * any successful load clears it.
     */
    public static boolean isRefresh = false;

    /**
     * Stores the order status type in the fragment arguments under the BSNL_order_status key.
     */
    public static OrderTabListRefundsFragment newInstance(int type) {
        OrderTabListRefundsFragment orderTabListFragment = new OrderTabListRefundsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_order_status", type);
        orderTabListFragment.setArguments(bundle);
        return orderTabListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_tab_all;
    }

    @Override
    protected void initView() {
        // Created here with an empty list, so the RecyclerView has an adapter before data arrives;
        // showOrderList then updates it.
        if (adapter == null) {
            initListAdapter(new ArrayList());
        }

        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(getActivity()));
        recyclerView.addItemDecoration(RecycleViewUtil.driver10(getActivity()));
        // A zero change duration stops changed rows from animating when the list is updated.
        recyclerView.getItemAnimator().setChangeDuration(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a status event has arrived since the last successful load and both the
        // presenter and the layout exist.
        if (isRefresh && mPresenter != null && refreshLayout != null) {
            refreshLayout.loadFirst();
        }
    }

    private void initListAdapter(List list) {
        adapter = new OrderListRefundsRecycleViewAdapter();
        adapter.addSourceLists(list);
        recyclerView.setAdapter(adapter);
        // Tapping a record and the holder's detail action follow the same rule: type 1 opens the
        // refund-only-money screen and any other type opens the money-and-goods screen, both keyed
        // by the refund number.
        adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<AfterSaleGoods>() {
            @Override
            public void onItemClick(int position, AfterSaleGoods afterSaleGoods) {
                if (afterSaleGoods.type == 1) {
                    RefundsOnlyMoneyActivity.start(getContext(), afterSaleGoods.refund_no);
                } else {
                    RefundsMoneyGoodsActivity.start(getContext(), afterSaleGoods.refund_no);
                }
            }
        });
        adapter.setOnAction(new OrderListRefundsViewHolder.OnActionListener() {
            @Override
            public void onDetail(int type, String refundNo) {
                if (type == 1) {
                    RefundsOnlyMoneyActivity.start(getContext(), refundNo);
                } else {
                    RefundsMoneyGoodsActivity.start(getContext(), refundNo);
                }
            }
        });
    }

    /**
     * Runs the first load from page one when the tab is first shown, provided the layout is bound.
     */
    @Override
    public void onLazyLoad() {
        if (refreshLayout != null) {
            refreshLayout.loadFirst();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected OrderTabListRefundsPresenter createPresenter() {
        return new OrderTabListRefundsPresenter();
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int size) {
                // On the first page the old rows are cleared, so the new page replaces them
                // instead of extending them.
                if (refreshLayout.isFirst() && adapter != null) {
                    adapter.clearList();
                }
                mPresenter.getOrderList(page, size);
            }
        });

        // Each status event is delayed by 1500 ms and then only marks the list stale; the reload
        // itself waits for onResume. The subscription is kept in disposables.
        disposables.add(RxBus.getDefault().toObservable(OrderRefundsStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .delay(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<OrderRefundsStatusBus>() {
                    @Override
                    public void accept(OrderRefundsStatusBus orderRefundsStatusBus) throws Exception {
                        isRefresh = true;
                    }
                }));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base view is registered with LoadSir, and the returned load layout, not the view
        // itself, becomes the fragment's root; the empty state is customised through
        // setOrder2Empty.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setOrder2Empty(context, view);
            }
        });
        return loadService.getLoadLayout();
    }

    /**
     * On success the flag is cleared and the page goes to the adapter; on failure the rows are
     * kept. In both cases the layout receives the outcome and the list, and the adapter updates
     * the LoadSir state.
     */
    @Override
    public void showOrderList(boolean isSuccess, List<AfterSaleGoods> list) {
        if (isSuccess) {
            isRefresh = false;
            if (adapter == null) {
                initListAdapter(list);
            } else {
                adapter.updateToSource(list);
            }
        }
        refreshLayout.finisLoad(isSuccess, list);
        adapter.onLoadSir(loadService);
    }
}
