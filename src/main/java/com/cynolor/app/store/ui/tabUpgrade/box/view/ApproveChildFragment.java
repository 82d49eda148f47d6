/*
 * Shows one paged list of approval applications for a status type. From it the user can reject,
 * pass, call the applicant or open an item. Pages load through the refresh layout's listener,
 * which asks ApprovePresenter for the keyword list or the normal list depending on
 * ApproveActivity.isSearch. Reject and pass go through confirm dialogs to presenter.approve, and
 * the answer arrives in showResult, which updates the row and opens ApproveNextActivity. RxBus
 * search events and payment success reload the visible tab only. The load service draws the
 * loading, empty and search-empty states.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.box.PassConfirmDialog;
import com.cynolor.app.base.widget.dialog.box.RejectConfirmDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback2;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.ApproveAdapter;
import com.cynolor.app.store.entity.BoxApplyGoodsDTOSBean;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IApproveContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.ApprovePresenter;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApproveChildFragment extends BaseLayzyFragment<ApprovePresenter>
        implements IApproveContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R.id.loading)
    View loading;

    private ApproveAdapter adapter;

    /**
     * Status filter taken from the arguments. It is Integer.MAX_VALUE for the all tab, or 1 to 3
     * as set by ApproveActivity, and defaults to 1 when absent.
     */
    private int type;

    /**
     * Copied from each APPROVE bus event. It only picks which empty view showList draws; the
     * request itself reads the activity's flag.
     */
    public boolean isSearch = false;

    /**
     * type is stored in the arguments bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static ApproveChildFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_subscription_type", type);
        ApproveChildFragment fragment = new ApproveChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        // Skipped when the bound view is not set yet.
        if (refreshLayout != null) {
            refreshLayout.loadFirst();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription_child;
    }

    @Override
    protected ApprovePresenter createPresenter() {
        return new ApprovePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        type = getArguments().getInt("BSNL_subscription_type", 1);
        // Tapping the loading area retries: it shows the loading state and reloads from the first
        // page.
        loadService = LoadSir.getDefault().register(loading, v -> {
            loadService.showCallback(LoadingCallback.class);
            refreshLayout.loadFirst();
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setApproveEmpty(context, view);
            }
        }).setCallBack(EmptyCallback2.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // EmptyCallback2 gets the search-empty content and EmptyCallback the plain
                // approve-empty content. showList chooses between them using isSearch.
                EmptyCallback.setApproveSearchEmpty(context, view);
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new ApproveAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is posted sticky so ApproveNextActivity, started right after, can
            // receive it.
            RxBus.getDefault().postSticky(this.adapter.getData().get(position));
            ApproveNextActivity.start(getBaseActivity());
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SubscribeGoodsInfo info = this.adapter.getItem(position);
            if (info == null) return;
            int applyId = info.getId();
            if (view.getId() == R.id.tv_reject) {
                RejectConfirmDialog rejectDialog = new RejectConfirmDialog(getBaseActivity(), reason -> {
                    loadService.showCallback(LoadingCallback.class);
                    // 3 is sent with the entered reason, and position is passed through so
                    // showResult can update that same row.
                    mPresenter.approve(3, applyId, reason, position);
                });
                rejectDialog.show();
            } else if (view.getId() == R.id.tv_pass) {
                List<BoxApplyGoodsDTOSBean> list = info.getBoxApplyGoodsDTOS();
                // Pass does nothing when the application has no goods lines. Only the first goods
                // line is compared with stock.
                if (list == null || list.size() == 0) {
                    return;
                }
                BoxApplyGoodsDTOSBean bean = list.get(0);
                // Stock 5 against 5 goods opens the pass dialog, while stock 4 against 5 does not.
                // In that case permission 2 in the cloud box permissions leads to the delivery
                // page, and otherwise the item is posted sticky for ConfirmSubscriptionActivity.
                if (bean.getStockNumber() >= bean.getGoodsNumber()) {
                    PassConfirmDialog approveConfirmDialog = new PassConfirmDialog(getBaseActivity(), v -> {
                        loadService.showCallback(LoadingCallback.class);
                        // 2 is sent with an empty reason. Loading is shown first and cleared by
                        // showResult.
                        mPresenter.approve(2, applyId, "", position);
                    });
                    approveConfirmDialog.show();
                } else {
                    if (BsnlCacheSDK.getCloudBoxPermissions().contains(2)) {
                        //发货页面
                        DeliveryPageActivity.startOrder(getActivity(), StringUtil.getSkuList(info), "", "",
                                fromPage, null, firstSeat, 1);
                    } else {
                        //跳转到确认订阅
                        RxBus.getDefault().postSticky(info);
                        ConfirmSubscriptionActivity.start(getBaseActivity());
                    }
                }
            } else if (view.getId() == R.id.tv_phone_data) {
                CommonUtils.startActionDial(getBaseActivity(), info.getApplyMobile());
            }
        });
        refreshLayout.setListener((page, size) -> {
            // The search state is read from the host activity, so nothing loads while no activity
            // is attached.
            if (getBaseActivity() == null) {
                return;
            }
            // Both casts assume the host is ApproveActivity. Only isFirst, type and, while
            // searching, mKeyWord reach the presenter.
            if (((ApproveActivity) getBaseActivity()).isSearch) {
                mPresenter.getList(refreshLayout.isFirst(), type, ((ApproveActivity) getBaseActivity()).mKeyWord);
            } else {
                mPresenter.getList(refreshLayout.isFirst(), type);
            }
        });
        //收到刷新事件时更新搜索状态并刷新列表
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus == null) return;
                    // Only the tab on screen reacts, so one search or clear reloads a single
                    // fragment rather than all four.
                    if (bus.type == IType.Bus.APPROVE && getUserVisibleHint()) {
                        try {
                            // Expects the Boolean posted by ApproveActivity. A payload of another
                            // type leaves the previous value in place.
                            this.isSearch = (Boolean) bus.data;
                        } catch (Exception e) {

                        }
                        if (refreshLayout != null) {
                            loadService.showCallback(LoadingCallback.class);
                            refreshLayout.loadFirst();
                        }
                    }
                }));
        //监听支付
        disposables.add(RxBus.getDefault().toObservable(PayResultBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    // A successful payment reloads the visible tab from the first page.
                    if (bus.status == PayResultBus.Status.SUCCESS && getUserVisibleHint()) {
                        if (refreshLayout != null) {
                            refreshLayout.loadFirst();
                        }
                    }
                }));

    }

    @Override
    public void refreshLoad() {
        if (refreshLayout != null) {
            refreshLayout.loadFirst();
        }
    }

    @Override
    public void showResult(boolean isSuccess, SubscribeGoodsInfo info, int position) {
        loadService.showSuccess();
        // In the all tab the row is replaced with the returned info. In the type 1 tab the row is
        // removed. Other tabs leave the list as it was.
        if (type == Integer.MAX_VALUE) {
            adapter.setData(position, info);
        } else if (type == 1) {
            adapter.remove(position);
        }
        // The returned item is then posted sticky and the next screen opened, whatever isSuccess
        // is.
        RxBus.getDefault().postSticky(info);
        ApproveNextActivity.start(getBaseActivity());
    }

    @Override
    public void showList(boolean isSuccess, boolean isFirst, List<SubscribeGoodsInfo> list) {
        loadService.showSuccess();
        if (isFirst) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // The empty view appears only when the adapter holds nothing and this page brought
        // nothing. An empty later page keeps the rows already loaded.
        if (adapter.getData().size() == 0 && (list == null || list.isEmpty())) {
            if (isSearch) {
                loadService.showCallback(EmptyCallback2.class);
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        }
        // Always called after the list update, including when an empty view was just shown.
        refreshLayout.finisLoad(isSuccess, list);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing drops any loading or empty overlay back to the content view.
        if (loadService != null) {
            loadService.showSuccess();
        }
    }
}
