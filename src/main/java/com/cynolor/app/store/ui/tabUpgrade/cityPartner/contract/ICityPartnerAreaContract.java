/*
 * Defines the contract for submitting a partner area. The presenter takes six strings, the model
 * turns them into an RxJava request, and the view receives only a yes/no outcome.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface ICityPartnerAreaContract {
    interface View extends IView {
        /**
         * Receives the success flag read from the response body. The presenter does not call it
         * when the request itself fails.
         */
        void submitAreaStatus(boolean status);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult> submitArea(String province, String city, String area, String detail, String phone_number
                , String mobile_code);

    }

    interface Presenter extends IPresenter<View> {
        void submitArea(String province, String city, String area, String detail, String phone_number
                , String mobile_code);

    }
}
