/*
 * Runs each settings request from SettingModel on schedulers tied to the view's lifecycle and
 * reports the result to the view. Each request method follows the same path. The model returns an
 * observable of BaseHttpResult, applySchedulers binds it to getLifecycleProvider(), and an
 * anonymous MyBaseObserver turns success or failure into a call on ISettingContract.View. Failure
 * handling differs: most methods pass false to their own callback and then call showError, two
 * only call showError, and logoutAllVerify only reports false.
 */
package com.cynolor.app.store.ui.setting.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.ui.setting.contract.ISettingContract;
import com.cynolor.app.store.ui.setting.model.SettingModel;

/**
 * Presenter for the settings screen: version check, about us, account deletion, device unbinding,
 * logout on all devices and the real-name status.
 */
public class SettingPresenter extends BasePresenter<ISettingContract.Model, ISettingContract.View> implements ISettingContract.Presenter {

    /**
     * Supplies the model that getModel() returns in each request below.
     */
    @Override
    protected ISettingContract.Model createModel() {
        return new SettingModel();
    }

    @Override
    public void getNewVerson() {
        // On success the Launch data goes to showNewVersion unchanged. A failure only calls
        // showError and never calls showNewVersion with false.
        getModel().getNewVerson()
                .compose(RxSchedulers.<BaseHttpResult<Launch>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Launch>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Launch> result) {
                        SettingPresenter.this.getView().showNewVersion(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        SettingPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getAbousUs() {
        // A failure first calls getAbousUs(false, null), so the view must accept a null H5Url, and
        // then shows the error.
        getModel().getAbousUs()
                .compose(RxSchedulers.<BaseHttpResult<H5Url>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<H5Url>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<H5Url> result) {
                        SettingPresenter.this.getView().getAbousUs(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        SettingPresenter.this.getView().getAbousUs(false, null);
                        SettingPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void delAccount() {
        // Uses the raw BaseHttpResult type and never reads the body. Only whether onSuccess or
        // onFailure runs decides the status passed to delAccountStatus.
        getModel().delAccount()
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        SettingPresenter.this.getView().delAccountStatus(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        SettingPresenter.this.getView().delAccountStatus(false);
                        SettingPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void unbindDevice(String token, String type) {
        // token and type go to the model unchanged. The view gets onUnbindDevice with the outcome
        // before any error text is shown.
        getModel().unbindDevice(token, type)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        SettingPresenter.this.getView().onUnbindDevice(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        SettingPresenter.this.getView().onUnbindDevice(false);
                        SettingPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void logoutAllVerify() {
        // Unlike the other requests, a failure here skips showError. The view only receives false,
        // the same value as a denied or empty answer.
        getModel().logoutAllVerify()
                .compose(RxSchedulers.<BaseHttpResult<Boolean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        // A null body counts as not allowed.
                        SettingPresenter.this.getView().logoutAllVerify(Boolean.TRUE.equals(result.getData()));
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        SettingPresenter.this.getView().logoutAllVerify(false);
                    }
                });
    }

    @Override
    public void logoutAll() {
        // Reports true on any successful response regardless of its body, and otherwise false
        // followed by showError.
        getModel().logoutAll()
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        SettingPresenter.this.getView().logoutAll(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        SettingPresenter.this.getView().logoutAll(false);
                        SettingPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getRealNameAuthStatus() {
        // This is the only request whose MyBaseObserver gets false as its second argument; all the
        // others pass true.
        getModel().getRealNameAuthStatus()
                .compose(RxSchedulers.<BaseHttpResult<Integer>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Integer>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Integer> result) {
                        // A null status is passed on as 0.
                        Integer status = result.getData();
                        SettingPresenter.this.getView().getRealNameAuthStatus(status == null ? 0 : status);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A failure leaves getRealNameAuthStatus uncalled, so the view keeps
                        // whatever status it already showed.
                        SettingPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }
}
