/*
 * Declares the box home contract, in which two no-argument presenter calls fetch BoxUserInfo and
 * IntegralInfo from the model as Observables. User info reaches the view with a success flag and a
 * message, while integral info arrives through a method that receives only the data.
 */
package com.cynolor.app.box.contract;

import com.cynolor.app.box.bean.BoxUserInfo;
import com.cynolor.app.box.bean.IntegralInfo;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IMyBoxNewContract {
    interface View extends IView {
        /**
         * msg holds the failure text; it is empty on success.
         */
        void onGetBoxUserInfo(boolean isSuccess, String msg, BoxUserInfo data);

        void getIntegralInfoResult(IntegralInfo info);
    }

    interface Presenter extends IPresenter<View> {
        void getUserInfo();
        void getIntegralInfo();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BoxUserInfo>> getUserInfo();
        Observable<BaseHttpResult<IntegralInfo>> getIntegralInfo();
    }
}
