/*
 * Handles four requests on a refund through RefundsMoneyGoodsModel: listing express items,
 * fetching a RefundDetail, cancelling by refund id, and submitting express info with contact
 * details. Each call composes the lifecycle-bound schedulers, subscribes with a MyBaseObserver,
 * and answers through its own view method with a success flag. The two reads build the observer
 * with false, and the two writes build it with true. On failure each method reports false, with
 * null where data is expected, before it calls showError.
 */
package com.cynolor.app.store.ui.refunds.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.refunds.ExpressItem;
import com.cynolor.app.store.entity.resp.refunds.RefundDetail;
import com.cynolor.app.store.ui.refunds.contract.IRefundsMoneyGoodsContract;
import com.cynolor.app.store.ui.refunds.model.RefundsMoneyGoodsModel;

import java.util.List;

public class RefundsMoneyGoodsPresenter extends BasePresenter<IRefundsMoneyGoodsContract.Model, IRefundsMoneyGoodsContract.View> implements IRefundsMoneyGoodsContract.Presenter {
    @Override
    protected RefundsMoneyGoodsModel createModel() {
        return new RefundsMoneyGoodsModel();
    }

    @Override
    public void getExpressList() {
        // The list from getData() reaches showExpressList as is. On failure the view gets null, so
        // it must handle both cases.
        getModel().getExpressList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<ExpressItem>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<ExpressItem>> listBaseHttpResult) {
                        getView().showExpressList(true, listBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        getView().showExpressList(false, null);
                        getView().showError(eCode, isCache);
                    }
                });
    }

    @Override
    public void cancelRefunds(String refundId) {
        // Here refundId is a String, while RefundSubmitPresenter.refundsModify takes an int refund
        // id.
        getModel().cancelRefunds(refundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Void>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Void> voidBaseHttpResult) {
                        getView().cancelRefunds(true);
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        getView().cancelRefunds(false);
                        getView().showError(eCode, isCache);
                    }
                });
    }

    @Override
    public void getRefundsInfo(String refundId) {
        getModel().getRefundsInfo(refundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<RefundDetail>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<RefundDetail> refundDetailBaseHttpResult) {
                        // The RefundDetail from getData() goes to the view unchanged, and null is
                        // passed in its place on failure.
                        getView().getRefundsInfo(true, refundDetailBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        getView().getRefundsInfo(false, null);
                        getView().showError(eCode, isCache);
                    }
                });
    }

    @Override
    public void submitExpressInfo(String refundsId, String number, String code, String contactPerson, String contactNumber) {
        // All five strings go to the model in the order received: refund id, number, code, contact
        // person, contact number. The Void response leaves the view with only a success flag.
        getModel().submitExpressInfo(refundsId, number, code, contactPerson, contactNumber)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Void>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Void> voidBaseHttpResult) {
                        getView().submitExpressInfo(true);
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        getView().submitExpressInfo(false);
                        getView().showError(eCode, isCache);
                    }
                });
    }
}
