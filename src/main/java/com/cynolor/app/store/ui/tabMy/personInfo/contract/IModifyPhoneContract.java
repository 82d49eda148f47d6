/*
 * Declares the model, view and presenter roles for changing the account's phone number, each built
 * on the shared MVP base types. The presenter takes the same arguments as the model but returns
 * nothing. It reports outcomes to the view through boolean callbacks instead of handing back the
 * model's observables.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IModifyPhoneContract {

    interface Model extends IModel {
        /**
         * The model passes type to the account service unchanged.
         */
        Observable<BaseHttpResult> getVerify(String tag, String mobile, int type);
        Observable<BaseHttpResult> verifyMobile(String tag, String mobile, int type);
        Observable<BaseHttpResult> changeMobile(String tag, String oldMobile, String mobile);
    }

    interface View extends IView {
        void onVerifyCode(boolean success);
        void onVerifyMobile(String mobile, boolean success);
        void onChangeMobile(boolean success);
    }

    interface Presenter extends IPresenter<View> {
        void getVerify(String tag, String mobile, int type);
        void verifyMobile(String tag, String mobile, int type);
        void changeMobile(String tag, String oldMobile, String mobile);
    }
}
