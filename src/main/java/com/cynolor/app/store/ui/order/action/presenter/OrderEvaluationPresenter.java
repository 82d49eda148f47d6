/*
 * Runs the two evaluation requests. Each call takes the model's Observable, applies the schedulers
 * tied to the view's lifecycle provider, and subscribes with an observer that turns the outcome
 * into one view callback. On failure the view first gets a false flag and then the error message,
 * so its own handling runs before the error is shown.
 */
package com.cynolor.app.store.ui.order.action.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.goods.OrderDetail;
import com.cynolor.app.store.ui.order.action.contract.IOrderEvaluationContract;
import com.cynolor.app.store.ui.order.action.model.OrderEvaluationModel;

import java.util.List;

public class OrderEvaluationPresenter extends BasePresenter<IOrderEvaluationContract.Model, IOrderEvaluationContract.View> implements IOrderEvaluationContract.Presenter {
    @Override
    protected IOrderEvaluationContract.Model createModel() {
        return new OrderEvaluationModel();
    }

    @Override
    public void getOrderDetail(String orderId) {
        // The request is built and subscribed on every call with nothing cached, so each LoadSir
        // retry from the activity sends a fresh request.
        getModel().getOrderDetail(orderId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<OrderDetail>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<OrderDetail>> listBaseHttpResult) {
                        // getData() is passed on as is; the activity's initAdapter copes with a
                        // null list by showing no items.
                        OrderEvaluationPresenter.this.getView().getOrderDetail(true, listBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        OrderEvaluationPresenter.this.getView().getOrderDetail(false, null);
                        OrderEvaluationPresenter.this.getView().showError(errorMsg, isNetError);
                    }
                });
    }

    @Override
    public void submitOrderEval(String orderId, String eval) {
        getModel().submitOrderEval(orderId, eval)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        OrderEvaluationPresenter.this.getView().submitOrderEval(true);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        OrderEvaluationPresenter.this.getView().submitOrderEval(false);
                        OrderEvaluationPresenter.this.getView().showError(errorMsg, isNetError);
                    }
                });
    }
}
