/*
 * Runs the about-us requests for the view. Each method takes a Model Observable, composes
 * RxSchedulers with the presenter's lifecycle provider, and subscribes a MyBaseObserver bound to
 * the view. On success the payload goes to the matching view callback with true. On failure the
 * view first gets false with null, then is asked to show the error message.
 */
package com.cynolor.app.store.ui.setting.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.ui.setting.contract.IAboutUsContract;
import com.cynolor.app.store.ui.setting.model.AboutUsModel;

public class AboutUsPresenter extends BasePresenter<IAboutUsContract.Model, IAboutUsContract.View> implements IAboutUsContract.Presenter {


    @Override
    protected IAboutUsContract.Model createModel() {
        return new AboutUsModel();
    }

    @Override
    public void getNewVerson() {
        // The Retrofit request starts only at subscribe, and compose comes before it so the
        // scheduler and lifecycle transformer wrap the whole call.
        getModel().getNewVerson()
                .compose(RxSchedulers.<BaseHttpResult<Launch>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Launch>(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult<Launch> result) {
                        AboutUsPresenter.this.getView().showNewVersion(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Reports false with a null Launch before calling showError, so the view
                        // must handle a null payload whenever isSuc is false.
                        AboutUsPresenter.this.getView().showNewVersion(false, null);
                        AboutUsPresenter.this.getView().showError(msg, isNetError);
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
                        AboutUsPresenter.this.getView().getPrivacy(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Follows the same failure order as getNewVerson: the privacy callback
                        // gets false and null, then the error message is shown.
                        AboutUsPresenter.this.getView().getPrivacy(false, null);
                        AboutUsPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }
}
