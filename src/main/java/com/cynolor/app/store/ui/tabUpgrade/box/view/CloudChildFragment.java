/*
 * Shows one tab of a paged list, either subscription applications or orders, chosen by the
 * arguments that newInstance stores and initData reads back. The refresh layout's page listener
 * asks the presenter for the apply list or the order list. The presenter answers through
 * showApplyList or showOrderList, which both hand off to handleData to replace or append rows and
 * to switch LoadSir between its success and empty views. The RecyclerView starts with the apply
 * adapter and switches to the order adapter when the first order result arrives; each adapter is
 * built only once. Two RxBus subscriptions, kept in the inherited disposables, reload page one
 * after a successful payment or a CLOUD_APPROVE event, but only while this tab's user-visible hint
 * is set.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.pay.PayDialog;
import com.cynolor.app.store.adapter.CloudApplyAdapter;
import com.cynolor.app.store.adapter.CloudOrderAdapter;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.ICloudContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.CloudPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CloudChildFragment extends BaseLayzyFragment<CloudPresenter> implements ICloudContract.View {


    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R2.id.bottom_view)
    View bottomView;
    private CloudApplyAdapter applyAdapter;

    private CloudOrderAdapter orderAdapter;

    /**
     * Status code that is forwarded to the presenter as the list filter. It defaults to 1 when the
     * argument is missing, and the all tab of CloudSubscriptionActivity passes Integer.MAX_VALUE.
     */
    private int type;
    private boolean isOrder; //当前是否是订阅单

    /**
     * The values travel in the arguments Bundle so that Android can restore them when it
     * re-creates the fragment; initData reads them back with the same two keys.
     */
    public static CloudChildFragment newInstance(int type, boolean is_order) {
        CloudChildFragment fragment = new CloudChildFragment();
        Bundle args = new Bundle();
        args.putInt("BSNL_cloud_type", type);
        args.putBoolean("BSNL_is_order", is_order);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created the first time an order's pay button is pressed, then reused for every later order,
     * so its listener is attached only once.
     */
    private PayDialog payDialog;
    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragment_cloud_child;
    }

    @Override
    protected CloudPresenter createPresenter() {
        return new CloudPresenter();
    }

    @Override
    protected void initView() {
        initApplyAdapter();
        // LoadSir wraps the refresh layout. Tapping the error or empty view shows the loading view
        // and reloads from page one, and the empty view is drawn in its order style. The lambda
        // reads loadService when it runs, so that field is already set by then.
        loadService = LoadSir.getDefault().register(refreshLayout, view -> {
            loadService.showCallback(LoadingCallback.class);
            refreshLayout.loadFirst();
        }).setCallBack(EmptyCallback.class, (context, view) -> {
            EmptyCallback.setOrderEmpty(context, view, null);
        });
    }

    /**
     * The null guard lets this run from initView and again from every showApplyList call without
     * rebuilding the adapter or dropping its rows.
     */
    private void initApplyAdapter() {
        if (applyAdapter != null) {
            return;
        }
        applyAdapter = new CloudApplyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(applyAdapter);

        //点击事件
        applyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is posted to the bus as sticky before the detail screen starts, so that
            // screen can pick it up from the bus.
            RxBus.getDefault().postSticky(applyAdapter.getData().get(position));
            SubscriptionDetailActivity.start(getContext());
        });
        //拨打电话事件
        applyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Any child click on an application row dials that row's approval mobile number.
            String tel = applyAdapter.getData().get(position).getApprovalMobile();
            CommonUtils.startActionDial(getBaseActivity(), tel);
        });
    }

    /**
     * Replaces the apply adapter and the layout manager on the shared RecyclerView; this happens
     * only on the first showOrderList call.
     */
    private void initOrderAdapter() {
        if (orderAdapter != null) {
            return;
        }
        orderAdapter = new CloudOrderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderAdapter);

        //点击事件
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // BaseQuickAdapter.getItem returns null for a position outside its data, so the click
            // is dropped in that case.
            OrderItem orderItem = orderAdapter.getItem(position);

            if (orderItem == null) {
                return;
            }

            DeliveryPageActivity.startOrderDetail(getActivity(), orderItem.order_no, 1);

        });
        //支付
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderItem orderItem = orderAdapter.getItem(position);

            if (orderItem == null) {
                return;
            }

            showPayDialog(orderItem);

        });
    }

    /**
     * The listener's preClickMicPay closes the dialog, and hide and clickMicPay do nothing here. A
     * successful payment is also handled by the PayResultBus subscription, which hides the dialog.
     */
    void showPayDialog(OrderItem orderItem) {
        if (payDialog == null) {
            payDialog = new PayDialog(getBaseActivity(), 1);
            payDialog.addListener(new CommonPopupWindow.DialogStatusListener() {
                @Override
                public void preClickMicPay() {
                    hide(true);

                    payDialog.hide();
                }

                @Override
                public void clickMicPay() {

                }

                @Override
                public void hide(boolean isSuccess) {

                }
            });
        }

        if (payDialog != null) {
            // The dialog is anchored to bottomView. The total is turned into text by string
            // concatenation, so whatever its numeric form is, that form is what gets passed.
            payDialog.show(bottomView, orderItem.order_no, orderItem.total + "", 11, "", "", 1);
        }
    }

    @Override
    protected void initListener() {
        // The page and pageSize arguments are not used here. Only whether this is the first page
        // is forwarded, together with type, to whichever list this tab shows.
        refreshLayout.setListener((page, pageSize) -> {
            //根据当前页刷新
            boolean isFirst = refreshLayout.isFirst();
            if (isOrder) {
                mPresenter.getOrderList(isFirst, type);
            } else {
                mPresenter.getApplyList(isFirst, type);
            }
        });
        // Every tab's fragment receives this event, and the visible-hint check means only the tab
        // on screen reloads and closes its dialog. refreshLayout is null-checked because events
        // can still arrive after the views have been unbound.
        disposables.add(RxBus.getDefault().toObservable(PayResultBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(payResultBus -> {
                    if (payResultBus.status == PayResultBus.Status.SUCCESS) {
                        if (getUserVisibleHint()) {
                            if (refreshLayout != null) {
                                refreshLayout.loadFirst();
                            }
                            if (payDialog != null) {
                                payDialog.hide();
                            }
                        }
                    }
                }));


        // Events are delivered on the main thread. A null event is ignored, and a CLOUD_APPROVE
        // event reloads page one of the visible tab only.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base == null){
                        return;
                    }

                    if (base.type == IType.Bus.CLOUD_APPROVE){
                        //刷新订阅
                        if (getUserVisibleHint() && refreshLayout != null) {
                            refreshLayout.loadFirst();
                        }
                    }
                }));
    }

    /**
     * The first page is loaded from the lazy-load hook instead of initView, so a tab that is never
     * opened makes no request.
     */
    @Override
    public void onLazyLoad() {
        refreshLayout.loadFirst();
    }


    /**
     * Missing keys fall back to type 1 and to the application list.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        type = bundle.getInt("BSNL_cloud_type", 1);
        isOrder = bundle.getBoolean("BSNL_is_order", false);
    }

    @Override
    public void refreshLoad() {
        refreshLayout.loadFirst();
    }

    //我的申请和我的订单回调
    @Override
    public void showApplyList(boolean result, boolean isFirst, List<SubscribeGoodsInfo> list) {
        initApplyAdapter();
        handleData(applyAdapter, result, isFirst, list);
    }

    @Override
    public void showOrderList(boolean result, boolean isFirst, List<OrderItem> list) {
        initOrderAdapter();
        handleData(orderAdapter, result, isFirst, list);
    }

    /**
     * showSuccess clears any loading or empty view first. isFirst replaces the rows, and otherwise
     * the batch is appended. The empty view is shown only when the adapter ends up with no rows
     * and the batch is null or empty. For example, a first page returning [] shows the empty view,
     * while an empty later page on top of 10 rows keeps the list. finisLoad receives the result
     * flag and the batch to end the refresh or load-more state.
     */
    private void handleData(BaseQuickAdapter adapter, boolean result, boolean isFirst, List list) {
        loadService.showSuccess();

        if (isFirst) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (adapter.getData().size() == 0 && (list == null || list.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        }
        refreshLayout.finisLoad(result, list);
    }

    /**
     * Resets any loading or empty view on pause, so that returning to the tab does not show a
     * stale overlay.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (loadService != null) {
            loadService.showSuccess();
        }
    }


}
