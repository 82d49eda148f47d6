/*
 * Requests commission data through CommissionModel and reports the result to the view. The
 * caller's tag and request body pass straight through, so the tag alone decides between the
 * commission call and the refunds call. Success and failure both go to the same onGetSuccess
 * callback, with the flag and message telling them apart.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.entity.requ.CommissionRequestBody;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.ICommissionContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.model.CommissionModel;

public class CommissionPresenter extends BasePresenter<ICommissionContract.Model, ICommissionContract.View> implements ICommissionContract.Presenter {

    @Override
    protected ICommissionContract.Model createModel() {
        return new CommissionModel();
    }

    @Override
    public void getCommission(int tag, CommissionRequestBody entity) {
        getModel().getCommission(tag, entity).compose(RxSchedulers.<BaseHttpResult<Commission>>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Commission>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<Commission> result) {
                // Success passes an empty string as the message, so the view can rely on a
                // non-null message in both cases.
                getView().onGetSuccess(true, result.getData(), "");
            }

            @Override
            public void onFailure(String msg, boolean isNetWorkError) {
                // The failure message is sent twice: once to onGetSuccess with false and null
                // data, then again to showError together with the network-error flag.
                getView().onGetSuccess(false, null, msg);
                getView().showError(msg, isNetWorkError);
            }
        });
    }
}
