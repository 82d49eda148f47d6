/*
 * Sends a revoke request for an application id with a reason and reports the outcome. The server's
 * Boolean payload decides what the view shows, not just whether the call got through. On failure
 * the view gets showResult(false) and then the error with its network flag.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.ISubscriptionDetailContract;
import com.cynolor.app.store.ui.tabUpgrade.box.model.SubscriptionDetailModel;

public class SubscriptionDetailPresenter
        extends BasePresenter<ISubscriptionDetailContract.Model, ISubscriptionDetailContract.View>
        implements ISubscriptionDetailContract.Presenter {


    @Override
    protected ISubscriptionDetailContract.Model createModel() {
        return new SubscriptionDetailModel();
    }

    @Override
    public void revoke(int applyId, String reason) {
        getModel().revoke(applyId, reason)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        // A call that reaches onSuccess can still report false here, because the
                        // outcome is read from the response data.
                        getView().showResult(result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showResult(false);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
