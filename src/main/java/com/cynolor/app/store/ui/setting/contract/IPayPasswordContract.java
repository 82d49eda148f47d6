/*
 * Defines the MVP contract for setting a payment password. Sending a verification code and
 * submitting the password with a code are separate Presenter calls, and the View has only a
 * success callback for each.
 */
package com.cynolor.app.store.ui.setting.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IPayPasswordContract {

    interface Model extends IModel {
        Observable<BaseHttpResult> sendCode();

        Observable<BaseHttpResult> setPayPassWord(String pwd, String code);
    }

    interface View extends IView {
        void sendCodeSuc();

        void setPayPassWordSuc();
    }

    interface Presenter extends IPresenter<View> {
        void sendCode();

        void setPayPassWord(String pwd, String code);
    }


}
