/*
 * Declares the roles for the live-end screen, where the only action is a follow change. Model and
 * Presenter both take the follow choice as an int isAddAttention, and View adds nothing to IView,
 * so no result callback is declared here.
 */
package com.cynolor.app.live.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface ILiveEndContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<Boolean>> addAttention(String customerId, String liveRoomId, int isAddAttention);
    }

    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

        /**
         * Same arguments as Model.addAttention, passed in the same order.
         */
        void addAttention(String customerId, String liveRoomId, int isAddAttention);
    }

}
