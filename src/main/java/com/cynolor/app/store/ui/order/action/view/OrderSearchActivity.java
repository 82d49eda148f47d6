/*
 * Runs an order search screen: the user types or picks a remembered keyword, the presenter fetches
 * matching orders ten per page, and when the first page comes back empty the screen switches to a
 * paged grid of recommended goods instead. A single page counter is shared by both lists; it is
 * reset to 1 before each fresh query and advanced after each non-empty page. Search history is
 * kept locally as a most-recent-first list, reloaded from the presenter after each order result,
 * and filled from the local copy by getSearchListFail. Order rows drive pay, cancel, confirm,
 * evaluate and invoice actions, and a one-second handler loop calls the adapter's refreshTimer
 * while orders are listed.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.R;
import com.cynolor.app.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.GridSpaceItemDecoration;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.ShowPasswordView;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.PayDialog;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.store.adapter.OrderListRecycleViewAdapter;
import com.cynolor.app.store.adapter.OrderSearchHistoryAdapter;
import com.cynolor.app.store.adapter.OrderSearchShopGoodAdapter;
import com.cynolor.app.store.entity.requ.OrderItemRequestBody;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.rxbus.OrderStatusBus;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.cynolor.app.store.entity.viewHolder.OrderListViewHolder;
import com.cynolor.app.store.ui.order.action.contract.IOrderSearchContract;
import com.cynolor.app.store.ui.order.action.presenter.OrderSearchPresenter;
import com.cynolor.app.store.ui.setting.view.PayPasswordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Presenter replies arrive in the View methods below (onGetSubjectHot, showOrderList,
 * showOrderSearchList and the rest). Those methods decide which of three panels is visible: the
 * history panel, the goods grid inside mRefresh, or the order list inside mRefreshOrder.
 */
@Route(path = "/bixuan/bx_order_search")
public class OrderSearchActivity extends BaseMVPActivity<OrderSearchPresenter> implements IOrderSearchContract.View {
    @BindView(R2.id.edt_search)
    EditText mEdtSearch;
    @BindView(R2.id.iv_clear)
    ImageView mIvClear;
    @BindView(R2.id.refresh_order)
    BsnlRefreshLayout mRefreshOrder;
    @BindView(R2.id.rv_orderlist)
    RecyclerView mRvOrderList;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.rv_searchhistory)
    RecyclerView mRvSearchhistory;
    @BindView(R2.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R2.id.refresh)
    BsnlRefreshLayout mRefresh;
    @BindView(R2.id.v_line)
    View mLine;
    @BindView(R2.id.nest)
    NestedScrollView mNest;

    OrderSearchShopGoodAdapter mGoodsAdapter;
    OrderListRecycleViewAdapter mOrderListAdapter;
    OrderSearchHistoryAdapter mHistoryAdapter;
    /**
     * Next page to request, shared by the order list and the goods grid. Each fresh query sets it
     * to 1 and each non-empty response adds 1, so after page 1 arrives a load-more asks for page
     * 2.
     */
    public int mPageNo = 1;
    /**
     * afterTextChanged overwrites this on every edit, so pull-to-refresh and load-more on the
     * order list use whatever text is in the box, not necessarily the last submitted keyword.
     */
    String mKeyWord;
    /**
     * Set only in search(); the IME search action reuses it when the box is empty.
     */
    String mLastKeyWord;
    /**
     * Read from the launching intent, 0 when the extra is absent. Only values above 0 are sent in
     * the request, and 0 also selects the balance check in onPay.
     */
    int boxOrderType;
    /**
     * True once an order result has been shown, which keeps the history panel hidden when history
     * arrives later; the clear button resets it so history can appear again.
     */
    boolean isRefresh;

    /**
     * Created on first use and reused for every request, so any field not set in getRequestBody
     * keeps its earlier value.
     */
    OrderItemRequestBody requestBody;

    @Override
    protected OrderSearchPresenter createPresenter() {
        return new OrderSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void getIntent(Intent getIntent) {
        boxOrderType = getIntent.getIntExtra("BSNL_box_order_type", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        initHistoryAdapter();
        initGoodsAdapter();
        initOrderAdapter();
    }

    @Override
    protected void initListener() {
        // Focusing the box shows only the history panel. Losing focus hides history but leaves
        // both lists hidden until a result makes one visible.
        mEdtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlHistory.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                    mRefreshOrder.setVisibility(View.GONE);
                } else {
                    mLlHistory.setVisibility(View.GONE);
                }
            }
        });
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the trimmed text is non-empty, so a box holding
                // only spaces keeps it hidden.
                mKeyWord = mEdtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(mKeyWord)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mRefresh.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Pull-down on the goods grid restarts at page 1; load-more keeps the counter, so
                // the next page follows the last one loaded.
                mPageNo = 1;
                getRecData();
            }

            @Override
            public void onLoadingMore() {
                getRecData();
            }
        });
        mRefreshOrder.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // The order list follows the same paging rule and uses the current text in
                // mKeyWord.
                mPageNo = 1;
                mPresenter.getOrderList(getRequestBody(mKeyWord));
            }

            @Override
            public void onLoadingMore() {
                mPresenter.getOrderList(getRequestBody(mKeyWord));
            }
        });


        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty input falls back to the last searched keyword, so pressing search re-runs
                // the last keyword. With no keyword searched yet, it does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = mEdtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        mKeyWord = keyWord;
                    } else if (!TextUtils.isEmpty(mLastKeyWord)) {
                        mKeyWord = mLastKeyWord;
                    } else {
                        return true;
                    }
                    // Clearing focus inside search() also fires the focus listener, which hides
                    // the history panel before page 1 of orders is requested.
                    search();
                    mPageNo = 1;
                    mPresenter.getOrderList(getRequestBody(mKeyWord));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Only history is loaded at start; no orders or goods are requested until a keyword is
        // submitted.
        mPresenter.getOrderSearchList();
    }

    /**
     * Shared by the IME action and history clicks. Callers set mKeyWord first and then reset the
     * page and request orders themselves.
     */
    private void search() {
        mLastKeyWord = mKeyWord;
        savaHistoryList(mKeyWord);
        CommonUtils.hideKeyboard(mEdtSearch);
        mEdtSearch.clearFocus();
        mLlHistory.setVisibility(View.GONE);
    }

    /**
     * page_size is 10, which matches the under-10 checks that mark no more data in onGetSubjectHot
     * and showOrderList. With boxOrderType 0, box_order_type is left as it was.
     */
    public OrderItemRequestBody getRequestBody(String search) {
        if (requestBody == null) {
            requestBody = new OrderItemRequestBody();
        }
        requestBody.search = search;
        if (boxOrderType > 0) {
            requestBody.box_order_type = boxOrderType;
        }
        requestBody.page_no = mPageNo;
        requestBody.page_size = 10;
        return requestBody;
    }

    /**
     * 获取推荐数据
     */
    private void getRecData() {
        // Asks for page size 10, the current page and a fixed tag string; the reply comes back
        // through onGetSubjectHot.
        mPresenter.getSubjectHot(new SubjectRequestBody(10, mPageNo, "\u7206\u6b3e"));
    }

    private void initHistoryAdapter() {
        mRvSearchhistory.setLayoutManager(new LinearLayoutManager(this));
        mHistoryAdapter = new OrderSearchHistoryAdapter();
        mRvSearchhistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Runs the same flow as the search action. Putting the text back in the box
                // re-triggers afterTextChanged with the same value; then the keyword is saved and
                // page 1 is fetched.
                mKeyWord = (String) adapter.getData().get(position);
                mEdtSearch.setText(mKeyWord);
                search();
                mPageNo = 1;
                mPresenter.getOrderList(getRequestBody(mKeyWord));
            }
        });
    }

    private void initGoodsAdapter() {
        // Two columns, with 8dp converted to pixels passed for both spacing arguments.
        mRvList.setLayoutManager(new GridLayoutManager(this, 2));
        mRvList.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(8), DensityUtil.dp2px(8)));
        mGoodsAdapter = new OrderSearchShopGoodAdapter();
        mRvList.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Goods item = (Goods) adapter.getData().get(position);
                // Opens the goods detail with a fixed source string and this screen's title.
                item.goGoodsDetailsActivity(OrderSearchActivity.this, "shopping_cars",getMyTitle());
            }
        });
    }

    private void initOrderAdapter() {
        mRvOrderList.setLayoutManager(RecycleViewUtil.getLinear(this));
        // A zero change duration makes changed rows redraw at once, without the default
        // cross-fade.
        mRvOrderList.getItemAnimator().setChangeDuration(0);
        mOrderListAdapter = new OrderListRecycleViewAdapter();
        mRvOrderList.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<OrderItem>() {
            @Override
            public void onItemClick(int position, OrderItem item) {
                OrderDetailActivity.startOrderDetail(OrderSearchActivity.this, item.order_no, item.box_order_type);
            }
        });
        mOrderListAdapter.setOnAction(new OrderListViewHolder.OnActionListener() {
            @Override
            public void onPay(final String orderNo, final double amount, final int payType, int orderType, double balance) {
                // Two cases skip the pay dialog and call showPasswordDialog with isReal true,
                // which goes straight to addPay: an order of type 3 with amount 0, or a balance of
                // 0 while boxOrderType is 0. Example: type 1, amount 25.0, balance 0 and
                // boxOrderType 0 takes the second path; the same order with boxOrderType 2 opens
                // the pay dialog.
                if (3 == orderType && amount == 0) {
                    showPasswordDialog(amount + "", orderNo, true);
                } else {
                    if (boxOrderType == 0 && balance == 0) {
                        showPasswordDialog(amount + "", orderNo, true);
                        return;
                    }
                    if (getPayDialog() != null) {
                        // amount + "" turns the double into text, so 25.0 is passed as "25.0".
                        getPayDialog().show(mRvOrderList, orderNo, amount + "", payType, "", "");
                    }
                }
            }

            @Override
            public void onCancel(final String orderNo) {
                // Cancelling goes through a confirmation dialog. Only its confirm button calls
                // cancelOrder, and the result returns in cancelOrderStatus.
                new CommonDialog(OrderSearchActivity.this, R.string.cancel_order, R.string.confirm_cancel_order, R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
                    @Override
                    public void onConfirm() {
                        if (mPresenter != null)
                            mPresenter.cancelOrder(orderNo);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public boolean isDismiss() {
                        return true;
                    }
                }).showDialog();
            }

            @Override
            public void onConfirm(String orderNo) {
                // Confirming has no dialog here; confirmOrderStatus reports the result.
                if (mPresenter != null)
                    mPresenter.confirmOrder(orderNo);
            }

            @Override
            public void onEval(String orderNo) {
                GoodsEvaluateActivity.start(orderNo);
            }

            @Override
            public void onBill(String orderNo, int invoiceType) {
                OpenInvoiceActivity.start(OrderSearchActivity.this, orderNo);
            }
        });
    }

    @OnClick({R2.id.iv_delete, R2.id.iv_clear, R2.id.tv_cancel})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();
        } else if (view.getId() == R.id.iv_clear) {
            // Clearing returns to the history view and resets isRefresh, so a later history reply
            // may show the panel again.
            mEdtSearch.setText("");
            mLlHistory.setVisibility(View.VISIBLE);
            isRefresh = false;
            mRefresh.setVisibility(View.GONE);
            mRefreshOrder.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_delete) {
            mPresenter.clearSearchHistory();
        }
        // Runs for every bound click, including the one that finishes the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stores a value only for a key not yet present. Once a key is in the map, later calls for
     * that key return without changing it.
     */
    public static synchronized void put(int condition, boolean value) {
        if (booleanHashMap != null) {
            if (booleanHashMap.containsKey(condition)) {
                return;
            }
            booleanHashMap.put(condition, value);
        }

    }

    /**
     * A missing key reads as false.
     */
    public static boolean get(int key) {
        if (booleanHashMap.containsKey(key)) {
            return booleanHashMap.get(key);
        } else {
            return false;
        }
    }

    /**
     * Does nothing unless the flag under Integer.MAX_VALUE is true. With times true, any pending
     * run is removed first, so repeated calls keep a single one-second loop instead of stacking
     * several.
     */
    private void countDown(boolean times) {
        if (!get(Integer.MAX_VALUE)) {
            return;
        }
        if (times) {
            handler.removeCallbacks(runnable);
        }
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Static, so the flag under Integer.MAX_VALUE is shared by every instance of this activity and
     * outlives each one.
     */
    public static HashMap<Integer, Boolean> booleanHashMap = new HashMap<>();

    /**
     * Built while the activity is constructed on the main thread, so runnable touches the adapter
     * on the UI thread.
     */
    public Handler handler = new Handler();

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Each run refreshes the rows and reposts itself one second later while the adapter
            // has any item. With no items the loop stops until countDown posts it again.
            if (get(Integer.MAX_VALUE)) {
                mOrderListAdapter.refreshTimer();
                if (mOrderListAdapter.getItemCount() > 0) {
                    handler.postDelayed(this, 1000);
                    put(Integer.MAX_VALUE, false);
                }
            }
        }
    };

    @Override
    public void onGetSubjectHot(boolean succ, SubjectInfo subjectInfo, String message) {
        // Any success shows the goods grid and hides the order list. A page shorter than 10, or an
        // empty one, turns on no-more-data. Example: 6 goods on page 1 replace the grid, mark the
        // end and move mPageNo to 2.
        if (succ) {
            mLine.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
            mRefreshOrder.setVisibility(View.GONE);
            if (!CollectionUtil.isEmptyOrNull(subjectInfo.goods_list)) {
                if (subjectInfo.goods_list.size() < 10) {
                    mRefresh.setEnableNoMoreData(true);
                } else {
                    mRefresh.setEnableNoMoreData(false);
                }
                if (mPageNo == 1) {
                    mGoodsAdapter.setNewData(subjectInfo.goods_list);
                } else {
                    mGoodsAdapter.addData(subjectInfo.goods_list);
                }
                mPageNo++;
            } else {
                mRefresh.setEnableNoMoreData(true);
            }
        }
        // Called on failure as well as success.
        mRefresh.finisLoad(true);
    }

    @Override
    public void showOrderList(boolean succ, List<OrderItem> items) {
        if (succ) {
            mLine.setVisibility(View.GONE);
            mLlHistory.setVisibility(View.GONE);
            if (!CollectionUtil.isEmptyOrNull(items)) {
                // Page 1 replaces the rows and later pages append. Example: 10 orders on page 1
                // leave load-more enabled and set mPageNo to 2.
                mRefreshOrder.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
                if (items.size() < 10) {
                    mRefreshOrder.setEnableNoMoreData(true);
                } else {
                    mRefreshOrder.setEnableNoMoreData(false);
                }
                if (mPageNo == 1) {
                    mOrderListAdapter.clearList();
                    mOrderListAdapter.addSourceLists(items);
                } else {
                    mOrderListAdapter.addSourceLists(items);
                }
                mPageNo++;
            } else if (mPageNo > 1) {
                mRefreshOrder.setEnableNoMoreData(true);
            } else {
                mRefreshOrder.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                mPageNo = 1;
                getRecData();
                mRefreshOrder.setEnableNoMoreData(true);
            }
        }
        // Each order starts its own countDown and the shared flag is raised; then countDown(true)
        // restarts the one-second loop. This runs even when succ is false, as long as items is not
        // null.
        if (items != null) {
            for (OrderItem orderItem : items) {
                orderItem.countDown();
                if (!get(Integer.MAX_VALUE)) {
                    put(Integer.MAX_VALUE, true);
                }
            }
        }
        countDown(true);
        mRefreshOrder.finisLoad(true);
        // The history list is emptied and fetched again so the panel shows current entries when
        // reopened. isRefresh set to true keeps that reply from reopening the panel now.
        mHistoryAdapter.getData().clear();
        mHistoryAdapter.notifyDataSetChanged();
        mPresenter.getOrderSearchList();
        isRefresh = true;
    }

    @Override
    public void cancelOrderStatus(boolean succ) {
        if (succ) {
            ToastUtils.showShort(R.string.cancel_succ);
            // A successful cancel posts an OrderStatusBus event on RxBus and reloads page 1 with
            // the current keyword; confirmOrderStatus does the same with its own status value.
            RxBus.getDefault().post(new OrderStatusBus(1));
            mPageNo = 1;
            mPresenter.getOrderList(getRequestBody(mKeyWord));
        }
    }

    @Override
    public void confirmOrderStatus(boolean succ) {
        if (succ) {
            ToastUtils.showShort(R.string.confirm_succ);
            RxBus.getDefault().post(new OrderStatusBus(3));
            mPageNo = 1;
            mPresenter.getOrderList(getRequestBody(mKeyWord));
        }
    }

    @Override
    public void showOrderSearchList(boolean succ, List<String> searchs_keep) {
        // Entries are appended rather than replaced, so showOrderList empties the list before each
        // reload. A failed or empty reply hides the panel.
        if (succ && !CollectionUtil.isEmptyOrNull(searchs_keep)) {
            mHistoryAdapter.addData(searchs_keep);
            if (!isRefresh) {
                mLlHistory.setVisibility(View.VISIBLE);
            }
        } else {
            mLlHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearOrderSearchHistory(boolean succ) {
        if (succ) {
            // Clears the on-screen list and removes the copy stored by removeBySP under the
            // history key.
            mHistoryAdapter.getData().clear();
            mHistoryAdapter.notifyDataSetChanged();
            mLlHistory.setVisibility(View.GONE);
            BsnlCacheSDK.removeBySP("tag_cacheorder_search_list");
        }
    }

    @Override
    public void getSearchListFail(boolean succ) {
        // Shows the locally cached list written by savaHistoryList, with the same visibility rules
        // as showOrderSearchList.
        ArrayList<String> searchHistoryList = (ArrayList<String>) BsnlCacheSDK.getSearchHistory("tag_cacheorder_search_list");
        if (!CollectionUtil.isEmptyOrNull(searchHistoryList)) {
            mHistoryAdapter.addData(searchHistoryList);
            if (!isRefresh) {
                mLlHistory.setVisibility(View.VISIBLE);
            }
        } else {
            mLlHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void verifyPasswordSuc(String total, String orderNo, int payType) {
        // Opens the result screen, posts a PayResultBus event, reloads orders from page 1 and then
        // hides the password input if it exists.
        PayResultActivity.start(getContext(), orderNo, total, payType);
        RxBus.getDefault().post(new PayResultBus(0));
        mPageNo = 1;
        mPresenter.getOrderList(getRequestBody(mKeyWord));
        if (showPasswordView != null) {
            showPasswordView.hide();
        }
    }

    @Override
    public void verifyPasswordFail(int code, String message) {
        // For code 1000002 the password input is hidden and a dialog offers to open the
        // pay-password screen. Any other code shows the message and clears the input for another
        // try.
        if (code == 1000002) {
            if (showPasswordView != null) {
                showPasswordView.hide();
            }
            new AlertDialogV5.Builder(getContext())
                    .setContent(message)
                    .setConfirmButton(R.string.reset_pay_password)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            PayPasswordActivity.start(getContext());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).show();
        } else {
            ToastUtils.showShort(message);
            if (showPasswordView != null) {
                showPasswordView.clearEdit();
                showPasswordView.hideKeyboard();
            }
        }
    }

    private ShowPasswordView showPasswordView;

    @Override
    public void showPasswordDialog(final String total, final String orderNo, boolean isReal) {
        // Below this return, one ShowPasswordView is reused and its listener is replaced on each
        // call, so onSubmit uses the total and order number of the latest call.
        if (isReal) {
            mPresenter.addPay(total, orderNo, "11");
            return;
        }
        if (showPasswordView == null) {
            showPasswordView = new ShowPasswordView();
        }
        showPasswordView.setListener(new ShowPasswordView.Listener() {
            @Override
            public void onSubmit(String password) {
                mPresenter.verifyPassword(total, orderNo, password, boxOrderType);
            }

            @Override
            public boolean showIntercept() {
                // Returns true after sending the user to set a pay password when none is set;
                // otherwise it returns false.
                if (!PersonInfoUtils.isSetPayPassword()) {
                    ToastUtils.showShort(R.string.please_set_pay_password);
                    PayPasswordActivity.start(AppManager.getInstance().currentActivity(), 2000L);
                    return true;
                }
                return false;
            }

            @Override
            public void hide() {

            }
        });
        showPasswordView.show();
    }

    /**
     * Static, so it is created with the first activity that asks for it and shared until that
     * screen is destroyed.
     */
    static PayDialog payDialog;

    /**
     * Built lazily with this activity as its context and kept in the static field.
     */
    public PayDialog getPayDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(this);
        }
        return payDialog;
    }

    @Override
    protected void onDestroy() {
        // Pending timer runs are dropped so runnable cannot reach the adapter after destroy. The
        // static dialog is released so a later instance builds its own.
        handler.removeCallbacksAndMessages(null);
        payDialog = null;
        super.onDestroy();
    }

    private void savaHistoryList(String keyWord) {
        // Moves the keyword to the front. A repeat is removed and reinserted at index 0; a new
        // keyword on a list of exactly ten first drops index 9. Example: ten entries plus a new
        // word still gives ten, with the new word first.
        ArrayList<String> searchHistoryList = (ArrayList<String>) BsnlCacheSDK.getSearchHistory("tag_cacheorder_search_list");
        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
        }

        if (searchHistoryList.contains(keyWord)) {
            searchHistoryList.remove(keyWord);
        } else {
            if (searchHistoryList.size() == 10) {
                searchHistoryList.remove(9);
            }
        }
        searchHistoryList.add(0, keyWord);

        // Written twice under the same key: once as a list through the cache, and once as JSON
        // through putStringBySP, which is the copy clearOrderSearchHistory removes.
        BsnlCacheSDK.put("tag_cacheorder_search_list", searchHistoryList);

        BsnlCacheSDK.putStringBySP("tag_cacheorder_search_list", new Gson().toJson(searchHistoryList));
    }
}
