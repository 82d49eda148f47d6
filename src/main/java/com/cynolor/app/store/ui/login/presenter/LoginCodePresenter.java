/*
 * Presenter for code login. getVerify requests a verification code and login submits the
 * credentials. Each request is composed with RxSchedulers.applySchedulers and the presenter's
 * lifecycle provider, subscribed through MyBaseObserver, and reported to the view.
 */
package com.cynolor.app.store.ui.login.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.Login;
import com.cynolor.app.store.ui.login.contract.ILoginCodeContract;
import com.cynolor.app.store.ui.login.model.LoginCodeModel;

import java.util.concurrent.TimeUnit;

public class LoginCodePresenter extends BasePresenter<ILoginCodeContract.Model, ILoginCodeContract.View> implements ILoginCodeContract.Presenter {


    @Override
    protected LoginCodeModel createModel() {
        return new LoginCodeModel();
    }

    @Override
    public void getVerify(String username, String areaCode) {
        getModel().getVerify(username, areaCode)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult data) {
                        // Only success is reported through getVerifyStatus. On failure the view
                        // gets just showError and never receives getVerifyStatus(false).
                        getView().getVerifyStatus(true);
                    }

                    @Override
                    public void onFailure(String message, boolean toastShow) {
                        getView().showError(message, toastShow);
                    }
                });
    }

    @Override
    public void login(String username, String code, String areaCode, String iid) {
        getModel().login(username, code, areaCode, iid)
                .delay(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Login>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Login> result) {
                        // The Login payload is handed to the view exactly as the server returned
                        // it.
                        getView().loginStatus(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean toastShow) {
                        // The error message is shown first, then loginStatus is called with false
                        // and a null Login.
                        getView().showError(message, toastShow);
                        getView().loginStatus(false, null);
                    }

                });
    }

}
