/*
 * Loads the order tab list and runs the order actions (cancel, confirm, pay, verify password),
 * passing each result back to the view. Each public method sends one request through the model's
 * observable, binds it to the lifecycle provider, and routes success or failure to a matching view
 * callback. The list request uses applyDestroySchedulers and passes false as the observer's second
 * argument, while every action uses applySchedulers and passes true.
 */
package com.cynolor.app.store.ui.order.tablist.fragment.presenter;

import android.text.TextUtils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.requ.OrderItemRequestBody;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.ui.order.action.utils.SensorsOrderDetailUtils;
import com.cynolor.app.store.ui.order.tablist.fragment.contract.IOrderTabListContract;
import com.cynolor.app.store.ui.order.tablist.fragment.model.OrderTabListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单 View 控制类
 */
public class OrderTabListPresenter
        extends BasePresenter<IOrderTabListContract.Model, IOrderTabListContract.View>
        implements IOrderTabListContract.Presenter {
    /**
     * Supplies the model that getModel() returns for the requests below.
     */
    @Override
    protected OrderTabListModel createModel() {
        return new OrderTabListModel();
    }

    @Override
    public void getOrderList(OrderItemRequestBody orderItemRequestBody) {
        // Only page_size and page_no are always sent; every other key is added only when its field
        // holds a usable value.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("page_size", orderItemRequestBody.page_size);
        requestMap.put("page_no", orderItemRequestBody.page_no);
        // A status of zero, a negative value or Integer.MAX_VALUE adds no status key, so the
        // request carries no status filter.
        if (orderItemRequestBody.status > 0 && orderItemRequestBody.status < Integer.MAX_VALUE) {
            //待评价返回请求4,1
            if (orderItemRequestBody.status == 4000) {
                // The value 4000 is not sent as it stands: a body with status 4000 yields status=4
                // plus comment_status=1, while status 2 would yield status=2 only.
                requestMap.put("status", 4);
                requestMap.put("comment_status", 1);
            } else {
                requestMap.put("status", orderItemRequestBody.status);
            }
        }
        // A null or empty search string is left out of the map.
        if (!TextUtils.isEmpty(orderItemRequestBody.search))
            requestMap.put("search", orderItemRequestBody.search);
        // box_order_type is sent only when it is greater than zero.
        if (orderItemRequestBody.box_order_type > 0)
            requestMap.put("box_order_type", orderItemRequestBody.box_order_type);
        getModel().getOrderList(requestMap)
                .compose(RxSchedulers.applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<OrderItem>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<OrderItem>> result) {
                        // Success passes true with the data. The failure branch passes false with
                        // a null list, so showOrderList must handle null whenever its flag is
                        // false.
                        getView().showOrderList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String content, boolean isNetError) {
                        getView().showOrderList(false, null);
                        // The error is shown after the list is marked as failed.
                        getView().showError(content, isNetError);
                    }
                });
    }

    @Override
    public void cancelOrder(final String orderNo) {
        getModel().cancelOrder(orderNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().cancelOrderStatus(true);
                        // The tracking event fires only after a successful cancel and uses the
                        // order number captured by the final parameter.
                        SensorsOrderDetailUtils.onCancelOrderListSensors(orderNo);
                    }

                    @Override
                    public void onFailure(String content, boolean isNetError) {
                        // A failed cancel only reports false; no message is shown here.
                        getView().cancelOrderStatus(false);
                    }
                });
    }

    @Override
    public void confirmOrder(String orderNo) {
        getModel().confirmOrder(orderNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // Confirmation, like cancel, reports only a boolean to the view.
                        getView().confirmOrderStatus(true);
                    }

                    @Override
                    public void onFailure(String content, boolean isNetError) {
                        getView().confirmOrderStatus(false);
                    }
                });
    }

    @Override
    public void addPay(final String total, final String order_no, String password) {
        getModel().addPay(order_no, password)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // On success the password dialog is reopened for the same total and order
                        // with false as the third argument.
                        getView().showPasswordDialog(total, order_no, false);
                    }

                    @Override
                    public void onFailure(String content, boolean isNetError) {
                        // A failed pay shows only a short toast and calls no view method.
                        ToastUtils.showShort(content);
                    }
                });
    }


    @Override
    public void verifyPassword(final String total, final String order_no, String password, final int boxOrderType) {
        getModel().verifyPassword(order_no, password)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // boxOrderType is passed straight back so the view can continue with the
                        // same order type.
                        getView().verifyPasswordSuc(total, order_no, boxOrderType);
                    }

                    @Override
                    public boolean onFailure(int code, Exception e, boolean showError) {
                        // The base handling runs first and its result is returned unchanged. The
                        // view is then told the code and the exception message, which may be null.
                        boolean isHandle = super.onFailure(code, e, showError);
                        getView().verifyPasswordFail(code, e.getMessage());
                        return isHandle;
                    }

                    // Left empty so the view hears of a failed verification only through
                    // verifyPasswordFail.
                    @Override
                    public void onFailure(String content, boolean isNetError) {
                    }
                });
    }
}
