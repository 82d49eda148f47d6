/*
 * Loads the commission home summary through HelperCenterModel and reports it to the view on the
 * RxSchedulers schedulers, bound to the lifecycle. Both outcomes go through showCommissionHome
 * with a success flag.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.helper.CommissionHome;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCenterContract;
import com.cynolor.app.store.ui.helper.helpCenter.model.HelperCenterModel;

public class HelperCenterPresenter extends BasePresenter<IHelperCenterContract.Model, IHelperCenterContract.View> implements IHelperCenterContract.Presenter {

    @Override
    protected HelperCenterModel createModel() {
        return new HelperCenterModel();
    }

    @Override
    public void getCommissionHome() {
        getModel().getCommissionHome()
                .compose(RxSchedulers.<BaseHttpResult<CommissionHome>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<CommissionHome>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CommissionHome> result) {
                        // The summary data is passed through as received, with the flag set to
                        // true.
                        getView().showCommissionHome(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // showCommissionHome(false, null) runs first so the view learns the load
                        // ended, then showError reports the message and whether it was a network
                        // error.
                        getView().showCommissionHome(false, null);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
