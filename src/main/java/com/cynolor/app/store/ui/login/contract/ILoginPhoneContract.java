/*
 * MVP contract for phone-number login. It has the same login and verify calls as the code-login
 * contract, plus a model method for a paged list of ZoneCode. The presenter turns each Observable
 * into a view callback that carries a success flag.
 */
package com.cynolor.app.store.ui.login.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.Login;
import com.cynolor.app.store.entity.resp.ZoneCode;

import io.reactivex.Observable;

import java.util.List;

public interface ILoginPhoneContract {

    interface View extends IView {

        void loginStatus(boolean success, Login data);

        void getVerifyStatus(boolean success);
    }

    interface Presenter extends IPresenter<View> {

        void login(String username, String code, String areaCode, String iid);

        void getVerify(String username, String areaCode);
    }


    interface Model extends IModel {

        Observable<BaseHttpResult<Login>> login(String username, String code, String areaCode, String iid);

        Observable<BaseHttpResult> getVerify(String username, String areaCode);

        /**
         * The page and pageSize values are passed unchanged to the account service's
         * getZoneCodeList.
         */
        Observable<BaseHttpResult<List<ZoneCode>>> getZoneCodesList(int page, int pageSize);
    }

}
