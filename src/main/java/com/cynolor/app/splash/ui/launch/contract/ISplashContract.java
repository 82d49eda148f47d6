/*
 * Declares the splash screen's model, view and presenter roles: the model returns Observables for
 * the launch request and device binding, the presenter takes the same inputs, and the view
 * receives each outcome as a boolean result.
 */
package com.cynolor.app.splash.ui.launch.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.splash.entity.Launch;

import io.reactivex.Observable;

public interface ISplashContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<Launch>> getAppLaunch(String uid);

        Observable<BaseHttpResult> bindDevice(String device_id);
    }

    interface View extends IView {

        /**
         * Called with false and a null launch whenever the request fails, so the view must accept
         * null data.
         */
        void getAppLaunch(boolean result, Launch launch);

        void onBindDevice(boolean result);

    }

    interface Presenter extends IPresenter<ISplashContract.View> {

        void getAppLaunch(String uid);

        void bindDevice(String device_id);

    }
}
