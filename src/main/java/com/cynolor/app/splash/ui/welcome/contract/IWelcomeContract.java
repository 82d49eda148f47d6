/*
 * Defines the MVP contract for the welcome screen. The Model fetches each of three H5 document
 * links as an Observable, the Presenter triggers each fetch, and the View receives each outcome
 * through a matching callback.
 */
package com.cynolor.app.splash.ui.welcome.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.H5Url;

import io.reactivex.Observable;

/**
 * Welcome screen contract: the three documents linked from the consent dialog.
 */
public interface IWelcomeContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<H5Url>> getAgreements();

        Observable<BaseHttpResult<H5Url>> getPrivacy();

        Observable<BaseHttpResult<H5Url>> getShare();
    }

    interface View extends IView {

        /**
         * On failure data is null.
         */
        void getAgreements(boolean isOk, H5Url data);

        void getPrivacy(boolean isOk, H5Url data);

        /**
         * Answers the Presenter's getShare; unlike the other two pairs, its name differs from the
         * request's.
         */
        void showShare(boolean isOk, H5Url data);
    }

    interface Presenter extends IPresenter<View> {

        void getAgreements();

        void getPrivacy();

        void getShare();
    }
}
