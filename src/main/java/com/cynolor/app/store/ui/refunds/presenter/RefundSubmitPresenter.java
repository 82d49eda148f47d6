/*
 * Sends the refund-submission requests through RefundSubmitModel: loading initial data, applying
 * for a refund in two forms, and modifying an existing refund. Each method takes the same path. It
 * calls the model, applies the lifecycle-bound schedulers, subscribes with a MyBaseObserver built
 * with true, and reports a success flag to the matching view method. On failure each method
 * reports false first, then calls showError with the error code and cache flag. The presenter
 * keeps no state of its own between calls.
 */
package com.cynolor.app.store.ui.refunds.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.refunds.RefundsSubmitInit;
import com.cynolor.app.store.ui.refunds.contract.IRefundSubmitContract;
import com.cynolor.app.store.ui.refunds.model.RefundSubmitModel;

public class RefundSubmitPresenter extends BasePresenter<IRefundSubmitContract.Model, IRefundSubmitContract.View> implements IRefundSubmitContract.Presenter {
    @Override
    public void refundsInit() {
        getModel().getRefundsInit()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<RefundsSubmitInit>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<RefundsSubmitInit> refundsSubmitInitBaseHttpResult) {
                        // The RefundsSubmitInit from getData() goes to the view unchanged; on
                        // failure the view receives null instead, so refundsInit must accept null.
                        getView().refundsInit(true, refundsSubmitInitBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        getView().refundsInit(false, null);
                        getView().showError(eCode, isCache);
                    }
                });
    }

    @Override
    public void refundsApply(String orderId, int goodsId, String reason, String remark, String images, int type) {
        // The type argument is sent to the model and also captured by the observer, which echoes
        // it back unchanged to the view's refundsApply on both paths. This way the view gets back
        // the value it asked with.
        getModel().refundsApply(orderId, goodsId, reason, remark, images, type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Void>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Void> voidBaseHttpResult) {
                        getView().refundsApply(true, type);
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        getView().refundsApply(false, type);
                        getView().showError(eCode, isCache);
                    }
                });
    }

    @Override
    public void refundsApply(String orderId, int goodsId, String reason, String remark, String images, String express, String consignee, int type) {
        // Same flow as the shorter overload, with express and consignee passed to the model
        // between images and type.
        getModel().refundsApply(orderId, goodsId, reason, remark, images, express, consignee, type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Void>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Void> voidBaseHttpResult) {
                        getView().refundsApply(true, type);
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        getView().refundsApply(false, type);
                        getView().showError(eCode, isCache);
                    }
                });

    }

    @Override
    public void refundsModify(String orderId, int refundId, String reason, String remark, String image) {
        // The refund is identified here by an int refundId together with the order id. Since the
        // response body is Void, the view only learns whether the change succeeded.
        getModel().refundsModify(orderId, refundId, reason, remark, image)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Void>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Void> voidBaseHttpResult) {
                        getView().refundsModify(true);
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        getView().refundsModify(false);
                        getView().showError(eCode, isCache);
                    }
                });
    }

    @Override
    protected RefundSubmitModel createModel() {
        return new RefundSubmitModel();
    }
}
