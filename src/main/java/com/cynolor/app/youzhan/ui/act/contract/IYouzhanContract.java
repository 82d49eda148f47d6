/*
 * Declares the three roles for the store page. The model returns Observable requests for a token,
 * a point sync and a script list. The presenter takes the same arguments and reports each outcome
 * back through the matching view callback with a success flag.
 */
package com.cynolor.app.youzhan.ui.act.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.youzhan.entity.YouZhanToken;

import io.reactivex.Observable;

public interface IYouzhanContract {

    interface View extends IView {
        /**
         * isSuccess is false and token is null when the request failed.
         */
        void refreshToken(boolean isSuccess, YouZhanToken token);
        /**
         * On failure the presenter passes null for js.
         */
        void handleJs(boolean isSuccess, String[] js);
        void snycPoint(boolean isSuccess);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<YouZhanToken>> getToken(String uid, String mobile);
        /**
         * No payload type, so only success or failure reaches the view.
         */
        Observable<BaseHttpResult> syncPoint(String uid);
        Observable<BaseHttpResult<String[]>> getJs(String url);
    }

    interface Presenter extends IPresenter<View> {
        void getToken(String uid, String mobile);
        void syncPoint(String uid);
        void getJs(String url);
    }
}
