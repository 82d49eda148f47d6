/*
 * Presenter for a single-field edit that sends the key/value pair through the model and reports
 * the result to the view as a boolean.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IPersonInputContract;
import com.cynolor.app.store.ui.tabMy.personInfo.model.PersonInputModel;

public class PersonInputPresenter extends BasePresenter<IPersonInputContract.Model, IPersonInputContract.View> implements IPersonInputContract.Presenter {
    @Override
    protected PersonInputModel createModel() {
        return new PersonInputModel();
    }

    @Override
    public void updateInfo(String key, String value) {
        getModel().updateInfo(key, value)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // This reports true without checking the result body.
                        getView().modifyStatus(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isShowToast) {
                        // The view gets the false status before the error message, so its reaction
                        // to the failed status runs ahead of showError.
                        getView().modifyStatus(false);
                        getView().showError(msg, isShowToast);
                    }
                });
    }
}
