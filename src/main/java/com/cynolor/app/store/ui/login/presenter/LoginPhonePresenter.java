/*
 * Presenter for phone login. Its verify and login flow matches LoginCodePresenter, except that a
 * failed verify request also reports getVerifyStatus(false) to the view before showing the error.
 */
package com.cynolor.app.store.ui.login.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.Login;
import com.cynolor.app.store.ui.login.contract.ILoginPhoneContract;
import com.cynolor.app.store.ui.login.model.LoginPhoneModel;

import java.util.concurrent.TimeUnit;

public class LoginPhonePresenter extends BasePresenter<ILoginPhoneContract.Model, ILoginPhoneContract.View> implements ILoginPhoneContract.Presenter {

    @Override
    protected LoginPhoneModel createModel() {
        return new LoginPhoneModel();
    }


    @Override
    public void getVerify(String username, String areaCode) {
        getModel().getVerify(username, areaCode)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult data) {
                        // Any successful response counts here, and the body of the untyped
                        // BaseHttpResult is not read.
                        getView().getVerifyStatus(true);
                    }

                    @Override
                    public void onFailure(String message, boolean toastShow) {
                        // This is called before showError, so both outcomes of getVerify reach
                        // getVerifyStatus.
                        getView().getVerifyStatus(false);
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
                            getView().loginStatus(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean toastShow) {
                        // showError runs before loginStatus(false, null), the same order as in
                        // LoginCodePresenter.
                        getView().showError(message, toastShow);
                        getView().loginStatus(false, null);
                    }

                });
    }

}
