/*
 * Fetches the share, privacy and agreements links for the login home screen. The three methods run
 * independently and follow one pattern. Each subscribes to the model's Observable and, on success,
 * passes the H5Url to the matching view callback with true. On failure it calls that callback with
 * false and null, then shows the error.
 */
package com.cynolor.app.store.ui.login.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.ui.login.contract.ILoginHomeContract;
import com.cynolor.app.store.ui.login.model.LoginHomeModel;

public class LoginHomePresenter extends BasePresenter<ILoginHomeContract.Model, ILoginHomeContract.View> implements ILoginHomeContract.Presenter {

    @Override
    protected LoginHomeModel createModel() {
        return new LoginHomeModel();
    }

    @Override
    public void getAgreements() {
        getModel().getAgreements()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<H5Url>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<H5Url> bean) {
                        // The H5Url payload is passed to the view as returned, without checking it
                        // here.
                        getView().getAgreements(true, bean.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean toastShow) {
                        // The callback comes first with false and null, then showError, which is
                        // the reverse of the order used in the login presenters.
                        getView().getAgreements(false, null);
                        getView().showError(message, toastShow);
                    }

                });
    }

    @Override
    public void getPrivacy() {
        getModel().getPrivacy()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<H5Url>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<H5Url> bean) {
                        // Success path matching getAgreements, but it goes to the getPrivacy
                        // callback.
                        getView().getPrivacy(true, bean.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean toastShow) {
                        // Same failure order as getAgreements: the view is told of the failure
                        // before the message is shown.
                        getView().getPrivacy(false, null);
                        getView().showError(message, toastShow);
                    }

                });
    }

    @Override
    public void getShare() {
        getModel().getShare()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<H5Url>(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult<H5Url> bean) {
                        // This is the one link whose model call sends a document key to the
                        // service.
                        getView().showShare(true, bean.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean toastShow) {
                        // Failure handling follows the same order as the other two methods.
                        getView().showShare(false, null);
                        getView().showError(message, toastShow);
                    }
                });
    }
}
