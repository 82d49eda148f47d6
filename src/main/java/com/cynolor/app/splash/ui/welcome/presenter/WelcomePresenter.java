/*
 * Runs the three welcome-screen document requests for the view. Each public method takes the
 * model's Observable, applies RxSchedulers.applySchedulers with the presenter's lifecycle
 * provider, and subscribes a MyBaseObserver. Its success handler hands the H5Url data to the
 * matching view callback. The model comes from createModel, and getView must return the attached
 * view whenever a result arrives.
 */
package com.cynolor.app.splash.ui.welcome.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.splash.ui.welcome.contract.IWelcomeContract;
import com.cynolor.app.splash.ui.welcome.model.WelcomeModel;
import com.cynolor.app.store.entity.resp.H5Url;

/**
 * Each request reports to the view with a success flag; a failure passes null and then shows the
 * error.
 */
public class WelcomePresenter extends BasePresenter<IWelcomeContract.Model, IWelcomeContract.View> implements IWelcomeContract.Presenter {

    @Override
    protected IWelcomeContract.Model createModel() {
        return new WelcomeModel();
    }

    @Override
    public void getAgreements() {
        // The chain is rebuilt on each call, so repeated calls start separate requests.
        getModel().getAgreements()
                .compose(RxSchedulers.<BaseHttpResult<H5Url>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<H5Url>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<H5Url> result) {
                        getView().getAgreements(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // The view callback runs before showError, so the null result is delivered
                        // first and the error is shown after it.
                        getView().getAgreements(false, null);
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void getPrivacy() {
        getModel().getPrivacy()
                .compose(RxSchedulers.<BaseHttpResult<H5Url>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<H5Url>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<H5Url> result) {
                        getView().getPrivacy(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Same order as in getAgreements: the privacy callback with false and
                        // null, then showError.
                        getView().getPrivacy(false, null);
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void getShare() {
        getModel().getShare()
                .compose(RxSchedulers.<BaseHttpResult<H5Url>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<H5Url>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<H5Url> result) {
                        // The share result goes to showShare rather than to a getter-named
                        // callback like the other two.
                        getView().showShare(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Failure keeps the same order: showShare(false, null), then showError.
                        getView().showShare(false, null);
                        getView().showError(message, isNetError);
                    }
                });
    }
}
