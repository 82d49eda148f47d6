/*
 * Runs the splash requests: each method takes the model's Observable, applies the shared scheduler
 * transformer tied to the view's lifecycle provider, and subscribes a MyBaseObserver whose success
 * and failure callbacks report back to the view as a boolean.
 */
package com.cynolor.app.splash.ui.launch.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.splash.ui.launch.contract.ISplashContract;
import com.cynolor.app.splash.ui.launch.model.SplashModel;

public class SplashPresenter extends BasePresenter
        <ISplashContract.Model, ISplashContract.View> implements ISplashContract.Presenter {

    @Override
    protected ISplashContract.Model createModel() {
        return new SplashModel();
    }

    @Override
    public void getAppLaunch(String uid) {
        // The try block catches exceptions thrown while building or subscribing the chain, and
        // reports false with no launch so the activity still leaves the splash.
        try {
            getModel().getAppLaunch(uid)
                    .compose(RxSchedulers.<BaseHttpResult<Launch>>applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<Launch>(getView(), false) {
                        @Override
                        public void onSuccess(BaseHttpResult<Launch> t) {
                            getView().getAppLaunch(true, t.getData());
                        }

                        @Override
                        public void onFailure(String msg, boolean fromNet) {
                            // The view is told of the failure first, then showError gets the
                            // message and whether it came from the network.
                            getView().getAppLaunch(false, null);
                            getView().showError(msg, fromNet);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            getView().getAppLaunch(false, null);
        }
    }

    @Override
    public void bindDevice(String device_id) {
        // Unlike getAppLaunch, there is no try block and no error display: a failed bind only
        // reports false, which the activity ignores.
        getModel().bindDevice(device_id)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult o) {
                        getView().onBindDevice(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean fromNet) {
                        getView().onBindDevice(false);
                    }
                });
    }
}
