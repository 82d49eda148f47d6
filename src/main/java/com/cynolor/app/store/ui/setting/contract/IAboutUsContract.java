/*
 * Defines the MVP contract for the about-us screen. Model methods return Observables of a version
 * result and a privacy-page result, and Presenter methods trigger those requests. View methods
 * receive each outcome as a success flag plus its payload.
 */
package com.cynolor.app.store.ui.setting.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.resp.H5Url;

import io.reactivex.Observable;

public interface IAboutUsContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<Launch>> getNewVerson();

        Observable<BaseHttpResult<H5Url>> getPrivacy();
    }

    interface View extends IView {

        void showNewVersion(boolean isSuc, Launch launch);

        void getPrivacy(boolean isSuc, H5Url result);
    }

    interface Presenter extends IPresenter<View> {

        void getNewVerson();

        void getPrivacy();
    }


}
