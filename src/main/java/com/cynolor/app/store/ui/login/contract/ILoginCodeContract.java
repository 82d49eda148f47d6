/*
 * MVP contract for logging in with a verification code. The presenter asks the model for a code,
 * or for a login with username, code, area code and iid, and reports each outcome to the view. The
 * model methods return Observables, so no request runs until the presenter subscribes.
 */
package com.cynolor.app.store.ui.login.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.Login;

import io.reactivex.Observable;

public interface ILoginCodeContract {

    interface View extends IView {

        /**
         * In LoginCodePresenter, data is null whenever success is false.
         */
        void loginStatus(boolean success, Login data);

        void getVerifyStatus(boolean success);
    }

    interface Presenter extends IPresenter<View> {

        void login(String username, String code,String areaCode, String iid);

        void getVerify(String username, String areaCode);
    }


    interface Model extends IModel {

        Observable<BaseHttpResult<Login>> login(String username, String code, String areaCode, String iid);

        Observable<BaseHttpResult> getVerify(String username, String areaCode);
    }

}
