/*
 * Presenter for an order search screen. Each public method sends one request through the model
 * from createModel, applies a lifecycle-bound scheduler transformer, and reports the result to the
 * view through a callback that carries a success flag. Paying takes two calls. addPay opens the
 * password dialog on success, and verifyPassword then hands the order context or the error code
 * back to the view. A successful cancel also records an analytics event after the view has been
 * told.
 */
package com.cynolor.app.store.ui.order.action.presenter;

import android.text.TextUtils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.requ.OrderItemRequestBody;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.order.action.contract.IOrderSearchContract;
import com.cynolor.app.store.ui.order.action.model.OrderSearchModel;
import com.cynolor.app.store.ui.order.action.utils.SensorsOrderDetailUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSearchPresenter extends BasePresenter<IOrderSearchContract.Model, IOrderSearchContract.View> implements IOrderSearchContract.Presenter {
    @Override
    protected IOrderSearchContract.Model createModel() {
        // Supplies the model that getModel() returns in every request method below.
        return new OrderSearchModel();
    }

    @Override
    public void getSubjectHot(SubjectRequestBody requestBody) {
        // On success the view gets the data with an empty message. On failure it gets null data
        // and the failure text, so the view can branch on the first flag alone.
        this.getModel().getSubjectDetail(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SubjectInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SubjectInfo> baseHttpResult) {
                        OrderSearchPresenter.this.getView().onGetSubjectHot(true, baseHttpResult.getData(), "");
                    }

                    @Override
                    public void onFailure(String result, boolean isNetWork) {
                        OrderSearchPresenter.this.getView().onGetSubjectHot(false, null, result);
                    }
                });
    }

    @Override
    public void getOrderList(OrderItemRequestBody requestBody) {
        // Query parameters come only from fields that carry a value. keyword is sent only for a
        // non-empty search, and box_order_type only when it equals 2, while paging is always sent.
        // Example: search "" with box_order_type 1, page_no 1 and page_size 20 gives just
        // {page_no=1, page_size=20}.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(requestBody.search)) {
            map.put("keyword", requestBody.search);
        }
        if (requestBody.box_order_type == 2) {
            map.put("box_order_type", requestBody.box_order_type);
        }
        map.put("page_no", requestBody.page_no);
        map.put("page_size", requestBody.page_size);

        this.getModel().getOrderList(map)
                .compose(RxSchedulers.applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<OrderItem>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<OrderItem>> data) {
                        OrderSearchPresenter.this.getView().showOrderList(true, data.getData());
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetWork) {
                        // On failure the list callback first gets false and null, and only then do
                        // the error text and the network flag go to showError.
                        OrderSearchPresenter.this.getView().showOrderList(false, null);
                        OrderSearchPresenter.this.getView().showError(errMsg, isNetWork);
                    }
                });
    }

    @Override
    public void cancelOrder(String orderNo) {
        this.getModel().cancelOrder(orderNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // The cancel event is recorded only after the view has been told of
                        // success, so a failed cancel records nothing. The list-screen variant of
                        // the cancel event is the one used here.
                        OrderSearchPresenter.this.getView().cancelOrderStatus(true);
                        SensorsOrderDetailUtils.onCancelOrderListSensors(orderNo);
                    }

                    @Override
                    public void onFailure(String result, boolean isNetWork) {
                        OrderSearchPresenter.this.getView().cancelOrderStatus(false);
                    }
                });
    }

    @Override
    public void confirmOrder(String orderNo) {
        this.getModel().confirmOrder(orderNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        OrderSearchPresenter.this.getView().confirmOrderStatus(true);
                    }

                    @Override
                    public void onFailure(String result, boolean isNetWork) {
                        OrderSearchPresenter.this.getView().confirmOrderStatus(false);
                    }
                });
    }

    @Override
    public void getOrderSearchList() {
        this.getModel().getOrderSearchList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<String>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<String>> data) {
                        OrderSearchPresenter.this.getView().showOrderSearchList(true, data.getData());
                    }

                    @Override
                    public void onFailure(String result, boolean isNetWork) {
                        // Failure calls getSearchListFail rather than showOrderSearchList, and
                        // then showError.
                        OrderSearchPresenter.this.getView().getSearchListFail(false);
                        OrderSearchPresenter.this.getView().showError(result, isNetWork);
                    }
                });
    }

    @Override
    public void clearSearchHistory() {
        this.getModel().clearSearchHistory()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        OrderSearchPresenter.this.getView().clearOrderSearchHistory(true);
                    }

                    @Override
                    public void onFailure(String result, boolean isNetWork) {
                        OrderSearchPresenter.this.getView().clearOrderSearchHistory(false);
                        OrderSearchPresenter.this.getView().showError(result, isNetWork);
                    }
                });
    }

    @Override
    public void addPay(String total, String order_no, String jump_source) {
        // total is not sent with the request. It is only carried through to the password dialog
        // opened on success, with false as the dialog's third argument. On failure the error text
        // is shown as a short toast and the view gets no callback.
        this.getModel().addPay(order_no, jump_source)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        OrderSearchPresenter.this.getView().showPasswordDialog(total, order_no, false);
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetWork) {
                        ToastUtils.showShort(errMsg);
                    }
                });
    }

    /**
     * 校验支付密码
     */
    @Override
    public void verifyPassword(String total, String order_no, String password, int box_order_type) {
        // On success total, order_no and box_order_type are passed back unchanged to
        // verifyPasswordSuc.
        this.getModel().verifyPassword(order_no, password)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        OrderSearchPresenter.this.getView().verifyPasswordSuc(total, order_no,box_order_type);
                    }

                    @Override
                    public boolean onFailure(int code, Exception error, boolean isNetWork) {
                        // The base failure handling runs first, and its return value is passed
                        // back unchanged. In between, the view receives the numeric code and the
                        // exception message.
                        boolean failure = super.onFailure(code, error, isNetWork);
                        OrderSearchPresenter.this.getView().verifyPasswordFail(code, error.getMessage());
                        return failure;
                    }

                    // Left empty; for this request the view hears of failures only through the
                    // code-based override above.
                    @Override
                    public void onFailure(String result, boolean isNetWork) {

                    }
                });
    }
}
