/*
 * Declares the roles for live chat setup: fetching a chat token and looking up a room user. The
 * Presenter triggers both through Model calls that return Observables of BaseHttpResult. A user
 * lookup reports back through View.getLiveUserSuc with a Forbidden result.
 */
package com.cynolor.app.live.contract;

import android.support.v4.app.FragmentActivity;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.ChatTokenBean;
import com.cynolor.app.live.bean.Forbidden;

import io.reactivex.Observable;

public interface ILiveIMContract {

    interface View extends IView {

        /**
         * Gives the presenter side the hosting FragmentActivity from the Android support library.
         */
        FragmentActivity getActivity();

        /**
         * Receives the Forbidden result together with the anchor and customer ids it concerns.
         */
        void getLiveUserSuc(Forbidden data, String anchorId, String customerId);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<ChatTokenBean>> getChatToken(String liveRoomId);

        Observable<BaseHttpResult<Forbidden>> getLiveUser(String liveRoomId, String alias);

    }

    interface Presenter extends IPresenter<View> {

        void getChatToken(String liveRoomId);

        /**
         * Takes customerId and photo besides the liveRoomId and alias the Model needs, so the
         * extra values stay with the presenter or are passed on to the view.
         */
        void getLiveUser(String liveRoomId, String customerId, String alias, String photo);
    }

}
