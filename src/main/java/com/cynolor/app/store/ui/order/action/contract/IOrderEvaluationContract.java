/*
 * Declares the view, model and presenter roles for rating the goods of one order. The presenter
 * loads the order's details and submits a rating string through the model. It then reports each
 * outcome to the view as a success flag, and the details list is passed along only when loading
 * succeeds.
 */
package com.cynolor.app.store.ui.order.action.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.OrderDetail;

import io.reactivex.Observable;

import java.util.List;

public interface IOrderEvaluationContract {

    interface View extends IView {
        void getOrderDetail(boolean isSuccess, List<OrderDetail> orderDetails);

        void submitOrderEval(boolean isSuccess);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<OrderDetail>>> getOrderDetail(String orderId);

        Observable<BaseHttpResult> submitOrderEval(String orderId, String eval);
    }

    interface Presenter extends IPresenter<View> {
        void getOrderDetail(String orderId);

        void submitOrderEval(String orderId, String eval);
    }
}
