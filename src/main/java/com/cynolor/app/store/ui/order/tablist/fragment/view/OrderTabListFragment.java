/*
 * Shows one tab of an order list and handles the actions on each row: pay, cancel, confirm
 * receipt, evaluate and view invoice. The refresh layout's page callback builds a request and
 * calls the presenter, which answers through showOrderList; that method fills the adapter, starts
 * the countdown timer and clears this tab's stale flag. RxBus events mark tabs stale through
 * OrderListTabActivity.putStatus, and onResume or becoming visible reloads only tabs marked stale.
 * A static map keyed by order status decides whether the one-second countdown runs, and the pay
 * dialog is static, so every instance of this fragment shares both.
 */
package com.cynolor.app.store.ui.order.tablist.fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.ShowPasswordView;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.PayDialog;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.adapter.OrderListRecycleViewAdapter;
import com.cynolor.app.store.entity.requ.OrderItemRequestBody;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.OrderStatusBus;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.cynolor.app.store.entity.viewHolder.OrderListViewHolder;
import com.cynolor.app.store.ui.order.action.view.GoodsEvaluateActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.cynolor.app.store.ui.order.tablist.fragment.contract.IOrderTabListContract;
import com.cynolor.app.store.ui.order.tablist.fragment.presenter.OrderTabListPresenter;
import com.cynolor.app.store.ui.setting.view.PayPasswordActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.DeliveryPageActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderTabListFragment extends BaseLayzyFragment<OrderTabListPresenter> implements IOrderTabListContract.View {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public PageSmartRefreshLayout2 refreshLayout;
    /**
     * Created in initView, or in showOrderList if a result arrives while it is still null.
     */
    OrderListRecycleViewAdapter adapter;

    /**
     * Read from the arguments in onCreateView; Integer.MAX_VALUE is the "all" tab, and it is also
     * the default when the argument is missing.
     */
    public int orderStatus;
    /**
     * Sent with every page request, and passed to the pay dialog and to password verification.
     */
    private int boxOrderType;
    /**
     * Built once by getRequestBody and reused; each page only overwrites page_no, page_size and
     * box_order_type.
     */
    OrderItemRequestBody requestBody;
    /**
     * Static, so all instances share one dialog; onPause or onDestroy of any instance hides it and
     * drops it, and getPayDialog then rebuilds it with the calling instance's activity and
     * boxOrderType.
     */
    static PayDialog payDialog;
    //提示密码认证弹窗
    private ShowPasswordView showPasswordView;
    /**
     * Static flags keyed by order status that tell the countdown whether to run; onDestroy of any
     * instance clears the whole map.
     */
    public static HashMap<Integer, Boolean> booleanHashMap = new HashMap<>();

    /**
     * Runs the countdown runnable on the thread that created the fragment.
     */
    public Handler handler = new Handler();

    /**
     * Only the first value stored for a type is kept: put(1, true) followed by put(1, false)
     * leaves true, and only clear() in onDestroy removes the entry.
     */
    public static synchronized void put(int type, boolean isFirst) {
        if (booleanHashMap != null) {
            if (booleanHashMap.containsKey(type)) {
                return;
            }
            booleanHashMap.put(type, isFirst);
        }
    }

    /**
     * A type that has never been stored reads as false, so the countdown stays off until
     * showOrderList stores a flag.
     */
    public static boolean get(int type) {
        if (booleanHashMap.containsKey(type)) {
            return booleanHashMap.get(type);
        }
        return false;
    }

    /**
     * Each tick refreshes the adapter's timers and schedules itself again one second later, but
     * only while the list has rows; an empty list or a false flag ends the chain.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (get(orderStatus)) {
                adapter.refreshTimer();
                if (adapter.getItemCount() > 0) {
                    handler.postDelayed(this, 1000);
                    put(orderStatus, false);
                }
            }
        }
    };

    /**
     * The two values are read back from the arguments in onCreateView under the same keys.
     */
    public static OrderTabListFragment newInstance(int orderStatus, int boxOrderType) {
        OrderTabListFragment fragment = new OrderTabListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_order_status", orderStatus);
        bundle.putInt("BSNL_box_order_type", boxOrderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_tab_all;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only if another screen marked this tab stale while it was away.
        loadRefresh();
        LogSDK.d("s1tatus onResume:" + System.currentTimeMillis());
    }

    public void loadRefresh() {
        // Skips status 0, tabs not flagged stale, and calls made before the presenter exists.
        if (orderStatus != 0 && OrderListTabActivity.getStatus(orderStatus) && mPresenter != null) {
            refreshLayout.loadFirst();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The MAX_VALUE default makes a fragment without arguments behave as the "all" tab.
            orderStatus = bundle.getInt("BSNL_order_status", Integer.MAX_VALUE);
            boxOrderType = bundle.getInt("BSNL_box_order_type", 0);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Wraps the view in LoadSir so that loading, error and empty states can replace the list;
        // a reload from the error state fetches the first page again.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // Only the "all" tab's empty state gets a click handler that leads to the home
                // screen; the other tabs show a plain empty view.
                if (orderStatus == Integer.MAX_VALUE) {
                    EmptyCallback.setOrderEmpty(context, view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeV5Activity.goHomeActivity(context);
                        }
                    });
                } else {
                    EmptyCallback.setOrder2Empty(context, view);
                }
            }
        });
        // The LoadSir layout is returned instead of the inflated view, because that layout holds
        // the state views.
        return loadService.getLoadLayout();
    }

    @Override
    protected OrderTabListPresenter createPresenter() {
        return new OrderTabListPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadRefresh();
            //全部和状态1的列表需要倒计时
            if (orderStatus == Integer.MAX_VALUE || orderStatus == 1) {
                countDown(true);
            }
        }
        LogSDK.d("s1tatus setUserVisibleHint-" + isVisibleToUser);
    }

    @Override
    protected void initView() {
        // Guards against replacing an adapter that showOrderList already created.
        if (adapter == null) {
            initListAdapter(new ArrayList<>());
        }
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(getActivity()));
        //去掉闪烁
        recyclerView.getItemAnimator().setChangeDuration(0);
    }

    private void initListAdapter(List<OrderItem> list) {
        adapter = new OrderListRecycleViewAdapter();
        adapter.addSourceLists(list);
        recyclerView.setAdapter(adapter);
        adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<OrderItem>() {
            @Override
            public void onItemClick(int type, OrderItem data) {
                // Box order types 1 and 2 open the delivery page; every other type opens the order
                // detail.
                switch (data.box_order_type) {
                    case 1:
                    case 2:
                        DeliveryPageActivity.startOrderDetail(getActivity(), data.order_no, data.box_order_type);
                        break;
                    default:
                        OrderDetailActivity.startOrderDetail(getActivity(), data.order_no, data.box_order_type);
                        break;
                }
            }
        });
        adapter.setOnAction(new OrderListViewHolder.OnActionListener() {
            @Override
            public void onPay(final String orderNo, final double total, int payType, int orderType, double price) {
                if (3 == orderType && total == 0) {
                    showPasswordDialog(total + "", orderNo, true);
                    return;
                }
                if (boxOrderType == 0 && price == 0) {
                    showPasswordDialog(total + "", orderNo, true);
                    return;
                }
                // The dialog opens at the fragment's root view and is shared across instances.
                if (getPayDialog() != null) {
                    getPayDialog().show(getView(), orderNo, total + "", payType, "", "", orderType);
                }
            }

            @Override
            public void onCancel(final String orderNoCancel) {
                // Asks for confirmation first; the presenter's answer comes back through
                // cancelOrderStatus.
                new AlertDialogV5.Builder(getActivity())
                        .setTitle(R.string.cancel_order)
                        .setContent(R.string.confirm_cancel_order)
                        .setConfirmButton(R.string.sure)
                        .setCancelButton(R.string.cancel)
                        .setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mPresenter != null) {
                                    mPresenter.cancelOrder(orderNoCancel);
                                }
                            }
                        })
                        .show();
            }

            @Override
            public void onConfirm(final String orderNo) {
                if (mPresenter != null) {
                    mPresenter.confirmOrder(orderNo);
                }
            }

            @Override
            public void onEval(String order) {
                GoodsEvaluateActivity.start(order);
            }

            @Override
            public void onBill(String order, int orderStatus) {
                Bundle bundle = new Bundle();
                bundle.putString("BSNL_order_id", order);
                bundle.putInt("BSNL_order_status", orderStatus);
                ArouterUtils.isVaildUrl(getContext(), "/bixuan/einvoice_detail", bundle);
            }
        });
    }

    @Override
    protected void initListener() {
        disposables.add(
                RxBus.getDefault().toObservable(BaseBus.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseBus>() {
                            @Override
                            public void accept(BaseBus bus) throws Exception {
                                // TAB_ORDER_REFRESH events carry a target status; only the tab
                                // with that status shows loading and reloads.
                                if (bus == null) {
                                    return;
                                }
                                if (bus.type == IType.Bus.TAB_ORDER_REFRESH) {
                                    int busStatus = 0;
                                    try {
                                        // A payload that cannot be unboxed to an int, null
                                        // included, is caught and leaves busStatus at 0.
                                        busStatus = (int) bus.data;
                                    } catch (Exception e) {
                                    }
                                    if (busStatus == orderStatus) {
                                        showLoading();
                                        refreshLayout.loadFirst();
                                    }
                                }
                            }
                        })
        );
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page_no, int page_size) {
                // The first page clears the old rows before the request, so the fresh results do
                // not get appended after them.
                if (refreshLayout.isFirst() && adapter != null) {
                    adapter.clearList();
                }
                // Reuses the cached body, so status and search keep the values from when it was
                // first built.
                requestBody = getRequestBody();
                requestBody.page_no = page_no;
                requestBody.page_size = page_size;
                requestBody.box_order_type = boxOrderType;
                mPresenter.getOrderList(requestBody);
            }
        });
        disposables.add(RxBus.getDefault().toObservable(PayResultBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PayResultBus>() {
            @Override
            public void accept(PayResultBus payResultBus) throws Exception {
                //全局刷新
                if (payResultBus.status == 0) {
                    OrderListTabActivity.putStatus(Integer.MAX_VALUE, true);
                    OrderListTabActivity.putStatus(1, true);
                    OrderListTabActivity.putStatus(2, true);
                    if (payDialog != null) {
                        payDialog.hide();
                    }
                    if (showPasswordView != null) {
                        showPasswordView.hide();
                    }
                }
            }
        }));
        disposables.add(RxBus.getDefault().toObservable(OrderStatusBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderStatusBus>() {
            @Override
            public void accept(OrderStatusBus bus) throws Exception {
                if (payDialog != null) {
                    payDialog.hide();
                }
                if (showPasswordView != null) {
                    showPasswordView.hide();
                }
                // The "all" tab is always marked stale. Status 1 also marks tab 1, status 2 marks
                // tabs 1 and 2, status 3 marks tabs 3 and 4, status 4 marks tab 4, and any other
                // status marks only "all".
                OrderListTabActivity.putStatus(Integer.MAX_VALUE, true);
                if (bus.orderStatus == 1) {
                    OrderListTabActivity.putStatus(1, true);
                } else if (bus.orderStatus == 2) {
                    OrderListTabActivity.putStatus(1, true);
                    OrderListTabActivity.putStatus(2, true);
                } else if (bus.orderStatus == 3) {
                    OrderListTabActivity.putStatus(4, true);
                    OrderListTabActivity.putStatus(3, true);
                } else if (bus.orderStatus == 4) {
                    OrderListTabActivity.putStatus(4, true);
                }
            }
        }));
    }

    public void showPasswordDialog(final String total, final String orderNo, boolean skipPayPassword) {
        // With the skip flag the presenter is charged directly and no view appears; every call in
        // this class passes true.
        if (skipPayPassword) {
            mPresenter.addPay(total, orderNo, "11");
        } else {
            // The password view is built once; submitting sends the password with boxOrderType to
            // verifyPassword.
            if (showPasswordView == null) {
                showPasswordView = new ShowPasswordView();
                showPasswordView.setListener(new ShowPasswordView.Listener() {
                    @Override
                    public void onSubmit(String password) {
                        mPresenter.verifyPassword(total, orderNo, password, boxOrderType);
                    }

                    @Override
                    public void hide() {

                    }

                    @Override
                    public boolean showIntercept() {
                        // Blocks showing the view when no pay password is set, and opens the
                        // screen to set one instead.
                        if (!PersonInfoUtils.isSetPayPassword()) {
                            ToastUtils.showShort(R.string.please_set_pay_password);
                            PayPasswordActivity.start(AppManager.getInstance().currentActivity(), 2000L);
                            return true;
                        }
                        return false;
                    }
                });
            }
            showPasswordView.show();
        }
    }

    public PayDialog getPayDialog() {
        // Built lazily, because onPause and onDestroy set it to null.
        if (payDialog == null) {
            payDialog = new PayDialog(getActivity(), boxOrderType);
            payDialog.addListener(new CommonPopupWindow.DialogStatusListener() {
                @Override
                public void hide(boolean isBalancePay) {

                }

                @Override
                public void clickMicPay() {
                    // Marks this tab stale and posts OrderStatusBus(1), which this class's own
                    // subscriber turns into stale flags for the "all" tab and tab 1, while also
                    // hiding the dialogs.
                    OrderListTabActivity.putStatus(orderStatus, true);
                    RxBus.getDefault().post(new OrderStatusBus(1));
                }

                @Override
                public void preClickMicPay() {
                    payDialog.hide();
                }
            });
        }
        return payDialog;
    }

    public OrderItemRequestBody getRequestBody() {
        // Status and search are set only when the body is created; later calls return the same
        // object unchanged.
        if (requestBody == null) {
            requestBody = new OrderItemRequestBody();
            requestBody.status = orderStatus;
            requestBody.search = null;
        }
        return requestBody;
    }

    @Override
    public void showOrderList(boolean isSuccess, List<OrderItem> data) {
        hideLoading();
        // On failure the adapter keeps its rows; the refresh layout still finishes, and LoadSir
        // picks the state.
        if (isSuccess) {
            if (adapter == null) {
                initListAdapter(data);
            } else {
                adapter.updateToSource(data);
            }
        }
        //全部和状态1的列表需要倒计时
        if (orderStatus == Integer.MAX_VALUE || orderStatus == 1) {
            // Starts each item's countdown and stores a true flag once a result has at least one
            // item; the flag is not stored for null or empty data, so countDown then does nothing.
            if (data != null) {
                for (OrderItem i : data) {
                    i.countDown();
                    if (!get(orderStatus)) {
                        put(orderStatus, true);
                    }
                }
            }
            // Passing true drops any pending tick first, so reloading does not stack several
            // runnables ticking at once.
            countDown(true);
        }
        // Clears this tab's stale flag so loadRefresh will not fetch again until an event marks
        // it.
        OrderListTabActivity.putStatus(orderStatus, false);
        refreshLayout.finisLoad(isSuccess, data);
        // Lets the adapter switch LoadSir between content and empty states based on its row count.
        adapter.onLoadSir(loadService);
    }

    private void countDown(boolean isRemove) {
        // Does nothing unless a flag for this status has been stored as true.
        if (!get(orderStatus)) {
            return;
        }
        if (isRemove) {
            handler.removeCallbacks(runnable);
        }
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void confirmOrderStatus(boolean verify) {
        if (verify) {
            ToastUtils.showShort(R.string.confirm_succ);
            // Status 3 marks the "all", 3 and 4 tabs stale; this tab reloads at once.
            RxBus.getDefault().post(new OrderStatusBus(3));
            refreshLayout.loadFirst();
        }
    }

    @Override
    public void verifyPasswordSuc(String total, String orderNo, int businessType) {
        PayResultActivity.start(getContext(), orderNo, total, businessType);
        // PayResultBus(0) makes every instance mark the "all", 1 and 2 tabs stale and hide its
        // dialogs.
        RxBus.getDefault().post(new PayResultBus(0));
        refreshLayout.loadFirst();
        if (showPasswordView != null) {
            showPasswordView.hide();
        }
    }

    @Override
    public void verifyPasswordFail(int code, String msg) {
        // This code hides the password view and offers a password reset; any other code shows the
        // message and clears the entry so the user can retry.
        if (code == 1000002) {
            if (showPasswordView != null) {
                showPasswordView.hide();
            }
            new AlertDialogV5.Builder(getContext())
                    .setContent(msg)
                    .setConfirmButton(R.string.reset_pay_password)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayPasswordActivity.start(getContext());
                        }
                    })
                    .show();
        } else {
            ToastUtils.showShort(msg);
            if (showPasswordView != null) {
                showPasswordView.clearEdit();
                showPasswordView.hideKeyboard();
            }
        }
    }

    @Override
    public void cancelOrderStatus(boolean verify) {
        if (verify) {
            ToastUtils.showShort(R.string.cancel_succ);
            // Status 1 marks the "all" tab and tab 1 stale before this tab reloads.
            RxBus.getDefault().post(new OrderStatusBus(1));
            refreshLayout.loadFirst();
        }
    }

    @Override
    public void onLazyLoad() {
        // May run before the view is bound, so the layout is checked for null.
        if (refreshLayout != null) {
            refreshLayout.loadFirst();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the shared dialog makes the next payment build one bound to the current
        // activity.
        if (payDialog != null) {
            payDialog.hide();
            payDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payDialog != null) {
            payDialog.hide();
            payDialog = null;
        }
        if (adapter != null) {
            // Stops the adapter's own timer; the handler runnable ends on its own once the flags
            // are gone.
            adapter.stopTimer();
        }
        // Clears the flags for every status, so countdowns in the other tab instances stop as
        // well.
        if (booleanHashMap != null) {
            booleanHashMap.clear();
        }
    }
}
