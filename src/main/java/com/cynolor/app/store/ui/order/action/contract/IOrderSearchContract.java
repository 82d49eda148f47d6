/*
 * Declares the three MVP roles of the order search screen and the calls between them. The
 * Presenter takes user actions and turns them into Model calls, each returning an RxJava
 * Observable that wraps a BaseHttpResult. It reports outcomes back through the View callbacks. The
 * Presenter takes richer inputs than the Model: a request body object where the Model takes a Map,
 * plus pay and routing values the Model never receives.
 */
package com.cynolor.app.store.ui.order.action.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.resp.PayRespon;
import com.cynolor.app.store.entity.requ.OrderItemRequestBody;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IOrderSearchContract {
    interface View extends IView {
        void showOrderList(boolean loadMore, List<OrderItem> list);

        void confirmOrderStatus(boolean isSuccess);

        void cancelOrderStatus(boolean isSuccess);

        void showOrderSearchList(boolean isLoadMore, List<String> data);

        void getSearchListFail(boolean isLoadMore);

        void clearOrderSearchHistory(boolean suc);

        void showPasswordDialog(String orderId, String payCode, boolean suc);

        /**
         * verifyPasswordSuc takes the same orderId, payCode and from values as
         * Presenter.verifyPassword, but Model.verifyPassword gets only the order number and
         * password, so the Presenter has to hold those values to pass them on.
         */
        void verifyPasswordSuc(String orderId, String payCode, int from);

        void verifyPasswordFail(int code, String message);

        void onGetSubjectHot(boolean loadMore, SubjectInfo data, String hint);
    }

    interface Presenter extends IPresenter<View> {
        void getOrderList(OrderItemRequestBody requestBody);

        void verifyPassword(String orderId, String password, String payCode, int from);

        /**
         * The Presenter gets both a provider and a payType, but Model.addPay accepts only the
         * order number and a single pay type string.
         */
        void addPay(String orderNo, String provider, String payType);

        void confirmOrder(String orderNo);

        void cancelOrder(String orderNo);

        void getOrderSearchList();

        void clearSearchHistory();

        void getSubjectHot(SubjectRequestBody body);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<List<OrderItem>>> getOrderList(Map<String, Object> map);

        Observable<BaseHttpResult<PayRespon>> addPay(String orderNo, String payType);

        Observable<BaseHttpResult> confirmOrder(String orderNo);

        Observable<BaseHttpResult> cancelOrder(String orderNo);

        Observable<BaseHttpResult<List<String>>> getOrderSearchList();

        Observable<BaseHttpResult> verifyPassword(String order_no, String password);

        Observable<BaseHttpResult> clearSearchHistory();

        Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(SubjectRequestBody subjectRequestBody);
    }
}
