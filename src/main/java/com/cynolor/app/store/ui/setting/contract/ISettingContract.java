/*
 * Defines the MVP contract for the settings screen: version check, about-us page, account
 * deletion, device unbinding, the logoutAll call with its logoutAllVerify check, and real-name
 * status. Each Presenter method pairs with one Model Observable and one View callback of the same
 * purpose.
 */
package com.cynolor.app.store.ui.setting.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.resp.H5Url;

import io.reactivex.Observable;

public interface ISettingContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<Launch>> getNewVerson();

        Observable<BaseHttpResult<H5Url>> getAbousUs();

        Observable<BaseHttpResult> delAccount();

        Observable<BaseHttpResult> unbindDevice(String token, String type);

        /**
         * Carries a Boolean in its data, while the View's logoutAllVerify callback takes only a
         * boolean flag.
         */
        Observable<BaseHttpResult<Boolean>> logoutAllVerify();

        Observable<BaseHttpResult> logoutAll();

        Observable<BaseHttpResult<Integer>> getRealNameAuthStatus();
    }

    interface View extends IView {

        void showNewVersion(boolean isSuc, Launch launch);

        void getAbousUs(boolean isSuc, H5Url result);

        void delAccountStatus(boolean isSuc);

        void onUnbindDevice(boolean isSuc);

        void logoutAllVerify(boolean isSuc);

        void logoutAll(boolean isSuc);

        /**
         * Unlike the other callbacks, this one takes the status value alone with no success flag,
         * matching the Integer data of the Model call.
         */
        void getRealNameAuthStatus(int status);
    }

    interface Presenter extends IPresenter<View> {

        void getNewVerson();

        void getAbousUs();

        void delAccount();

        void unbindDevice(String token, String type);

        void logoutAllVerify();

        void logoutAll();

        void getRealNameAuthStatus();
    }


}
