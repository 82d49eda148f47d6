/*
 * MVP contract for platform authorization. authCreate takes a platform string and getTbActivity
 * takes an adzone id, each with a same-named Model method returning an Observable. The View gets a
 * success-flagged callback for each.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.entity.BHSTBActivity;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface ITBAuthorizationContract {
    interface View extends IView {
        /**
         * Gets only a flag and message, though Model.authCreate's result carries a Boolean
         * payload.
         */
        void onAuthCreateResult(boolean isSuccess, String msg);

        void onTbActivityResult(boolean isSuccess, BHSTBActivity data, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void authCreate(String platform);

        void getTbActivity(String adzoneId);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Boolean>> authCreate(String platform);

        Observable<BaseHttpResult<BHSTBActivity>> getTbActivity(String adzoneId);
    }
}
