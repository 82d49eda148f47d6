/*
 * Fetches the log entries of one refund through ExchangeRecordModel and hands them to the view.
 * The request runs on the schedulers that RxSchedulers builds from the presenter's lifecycle
 * provider. The view gets the result through onGetRefundsLog, and on failure through showError as
 * well.
 */
package com.cynolor.app.store.ui.refunds.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.refunds.RefundLog;
import com.cynolor.app.store.ui.refunds.contract.IExchangeRecordContract;
import com.cynolor.app.store.ui.refunds.model.ExchangeRecordModel;

import java.util.List;

public class ExchangeRecordPresenter extends BasePresenter<IExchangeRecordContract.Model, IExchangeRecordContract.View> implements IExchangeRecordContract.Presenter {
    @Override
    protected IExchangeRecordContract.Model createModel() {
        return new ExchangeRecordModel();
    }

    @Override
    public void getRefundsLog(String refundsId) {
        getModel().getRefundsLog(refundsId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<RefundLog>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<RefundLog>> refundLogBaseHttpResult) {
                        // A null result skips the view callback, so the view is told neither
                        // success nor failure for that response.
                        if (refundLogBaseHttpResult != null) {
                            // The message argument is an empty string on both paths, and the list
                            // from getData() is passed on as is.
                            getView().onGetRefundsLog(true, "", refundLogBaseHttpResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        // The failure result is reported before showError is called.
                        getView().onGetRefundsLog(false, "", null);
                        getView().showError(eCode, isCache);
                    }
                });
    }
}
