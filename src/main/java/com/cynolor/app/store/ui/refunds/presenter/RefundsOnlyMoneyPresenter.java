/*
 * Fetches and cancels a single refund through RefundsOnlyMoneyModel, which covers the same two
 * requests as RefundsMoneyGoodsPresenter but without the express steps. Both methods run the model
 * call on the lifecycle-bound schedulers and report to the view with a success flag. The detail
 * fetch also passes the RefundDetail, while the cancel passes only the flag. On failure the view
 * gets the false result first and showError second.
 */
package com.cynolor.app.store.ui.refunds.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.refunds.RefundDetail;
import com.cynolor.app.store.ui.refunds.contract.IRefundsOnlyMoneyContract;
import com.cynolor.app.store.ui.refunds.model.RefundsOnlyMoneyModel;

public class RefundsOnlyMoneyPresenter extends BasePresenter<IRefundsOnlyMoneyContract.Model, IRefundsOnlyMoneyContract.View> implements IRefundsOnlyMoneyContract.Presenter {
    @Override
    protected RefundsOnlyMoneyModel createModel() {
        return new RefundsOnlyMoneyModel();
    }

    @Override
    public void getRefundsInfo(String refundId) {
        // The detail fetch builds its observer with false and the cancel builds it with true,
        // matching the read/write split used in RefundsMoneyGoodsPresenter.
        getModel().getRefundsInfo(refundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<RefundDetail>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<RefundDetail> refundDetailBaseHttpResult) {
                        getView().showRefundsInfo(true, refundDetailBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        // Because null is passed as the detail on failure, showRefundsInfo must
                        // accept null.
                        getView().showRefundsInfo(false, null);
                        getView().showError(eCode, isCache);
                    }
                });
    }

    @Override
    public void cancelRefunds(String refundId) {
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
}
