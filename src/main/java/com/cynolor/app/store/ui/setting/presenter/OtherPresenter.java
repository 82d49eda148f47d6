/*
 * Runs account deletion and device unbinding for the view, each as a one-shot request. The Model
 * Observable is composed with RxSchedulers and the lifecycle provider, then subscribed with a raw
 * MyBaseObserver because neither result carries a payload. Success and failure both reach the view
 * as a boolean, and failure also triggers showError afterwards.
 */
package com.cynolor.app.store.ui.setting.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.setting.contract.IOtherContract;
import com.cynolor.app.store.ui.setting.model.OtherModel;

public class OtherPresenter extends BasePresenter<IOtherContract.Model, IOtherContract.View> implements IOtherContract.Presenter {

    @Override
    protected IOtherContract.Model createModel() {
        return new OtherModel();
    }

    @Override
    public void delAccount() {
        getModel().delAccount()
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // Only the flag is passed on, and the result body is discarded.
                        OtherPresenter.this.getView().delAccountStatus(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        OtherPresenter.this.getView().delAccountStatus(false);
                        OtherPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void unbindDevice(String token, String type) {
        // token and type go to the Model unchanged; this presenter does not check them.
        getModel().unbindDevice(token, type)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        OtherPresenter.this.getView().onUnbindDevice(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Same order as delAccount: the false callback comes first, then the error
                        // message with its network-error flag.
                        OtherPresenter.this.getView().onUnbindDevice(false);
                        OtherPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }
}
