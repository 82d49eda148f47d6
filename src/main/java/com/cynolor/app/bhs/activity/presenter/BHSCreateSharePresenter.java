/*
 * Fetches share content for the create-share view. createModel supplies a BHSCreateShareModel, and
 * getShareContent calls it through getModel(), composes the stream with
 * RxSchedulers.applySchedulers using the presenter's lifecycle provider, then subscribes. The
 * String data goes to the view as a true result; on failure the view gets a false result with null
 * data before the error is shown.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.IBHSCreateShareContract;
import com.cynolor.app.bhs.activity.model.BHSCreateShareModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class BHSCreateSharePresenter extends BasePresenter<IBHSCreateShareContract.Model, IBHSCreateShareContract.View> implements IBHSCreateShareContract.Presenter {

    @Override
    protected IBHSCreateShareContract.Model createModel() {
        return new BHSCreateShareModel();
    }

    @Override
    public void getShareContent() {
        getModel().getShareContent()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<String>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<String> result) {
                        getView().onResult(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Both calls run on failure, with the false result first and showError
                        // after it.
                        getView().onResult(false, null);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
