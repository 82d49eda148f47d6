/*
 * Declares the view, model and presenter roles for one order-list tab. The presenter takes
 * requests from the view, and the model returns RxJava Observables wrapping BaseHttpResult
 * responses. The view's callbacks receive the results: a page of orders, whether a cancel or a
 * receipt confirmation succeeded, and the outcome of a payment-password check.
 */
package com.cynolor.app.store.ui.order.tablist.fragment.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.resp.PayRespon;
import com.cynolor.app.store.entity.requ.OrderItemRequestBody;
import com.cynolor.app.store.entity.resp.OrderItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IOrderTabListContract {
    interface View extends IView {
        void showOrderList(boolean refresh, List<OrderItem> data);

        void cancelOrderStatus(boolean success);

        void confirmOrderStatus(boolean success);

        void showPasswordDialog(String order, String payChannel, boolean boxOrPhoneOrder);

        //验证失败回调
        void verifyPasswordFail(int code, String msg);

        //验证成功进行下一步操作
        void verifyPasswordSuc(String payChannel, String pwd, int type);
    }

    interface Model extends IModel {

        //获取订单列表
        Observable<BaseHttpResult<List<OrderItem>>> getOrderList(Map<String, Object> map);

        //取消订单
        Observable<BaseHttpResult> cancelOrder(String order);

        //确认收货
        Observable<BaseHttpResult> confirmOrder(String order);

        //订单支付
        Observable<BaseHttpResult<PayRespon>> addPay(String order_no, String payChannel);

        Observable<BaseHttpResult> verifyPassword(String order_no, String passwordRsa);
    }


    /**
     * All presenter methods return nothing, so each result reaches the view only through the View
     * callbacks above.
     */
    interface Presenter extends IPresenter<View> {
        //获取订单列表
        void getOrderList(OrderItemRequestBody requestBody);

        //取消订单
        void cancelOrder(String order);

        //确认收货
        void confirmOrder(String order);

        //支付
        void addPay(String orderNo, String price, String thirdPartType);

        //验证密码
        void verifyPassword(String order, String price, String thirdPartType, int type);
    }


}
