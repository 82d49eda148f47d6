/*
 * Runs the commission screen's load. It builds a CommissionModel and forwards the view's state and
 * request body to it. The response is handled on the schedulers from RxSchedulers, bound to the
 * presenter's lifecycle provider. Success and failure both report through onGetSuccess, so the
 * view has a single callback for either outcome.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.entity.requ.CommissionRequestBody;
import com.cynolor.app.store.ui.helper.helpCenter.contract.ICommissionContract;
import com.cynolor.app.store.ui.helper.helpCenter.model.CommissionModel;

public class CommissionPresenter extends BasePresenter<ICommissionContract.Model, ICommissionContract.View> implements ICommissionContract.Presenter {

    @Override
    protected ICommissionContract.Model createModel() {
        return new CommissionModel();
    }

    @Override
    public void getCommission(int state, CommissionRequestBody body) {
        getModel().getCommission(state, body)
                .compose(RxSchedulers.<BaseHttpResult<Commission>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Commission>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Commission> result) {
                        // The empty message string marks success; the result's data is passed
                        // through as received.
                        getView().onGetSuccess(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure, onGetSuccess(false, null, msg) runs before showError, so the
                        // view learns that the request ended before the error is shown.
                        getView().onGetSuccess(false, null, msg);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
