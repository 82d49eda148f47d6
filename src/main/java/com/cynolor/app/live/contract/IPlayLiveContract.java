/*
 * Declares the contract for watching a live room. The presenter asks the model for room details
 * and sends them to setPlayData, or calls onEmpty, or passes a numeric error code to onError. The
 * model also registers entering and leaving the room, removes a chat token and submits an invite
 * code.
 */
package com.cynolor.app.live.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.ChatTokenBean;
import com.cynolor.app.live.bean.list.LiveRecordsBean;

import io.reactivex.Observable;

public interface IPlayLiveContract {

    interface View extends IView {

        void setPlayData(LiveRecordsBean data);

        void onEmpty();

        void onError(int appErrorCode);

        void initViewStubUser();

    }

    interface Model extends IModel {

        Observable<BaseHttpResult<LiveRecordsBean>> getRoomNameDetails(String roomId);

        /**
         * This result, like the other untyped ones here, carries no declared payload, so callers
         * can only rely on its status fields.
         */
        Observable<BaseHttpResult> getIntoLive(String anchorId, boolean isCallIn);

        Observable<BaseHttpResult> removeChatToken(String anchorId, String chatToken);

        Observable<BaseHttpResult> getOutLive(String anchorId);

        Observable<BaseHttpResult> submitInviteCode(String recommendCode);

    }

    interface Presenter extends IPresenter<View> {
        void getRoomDetails(String roomId, boolean isCallIn, int count);

        /**
         * The presenter gets the whole ChatTokenBean, but the model wants the token string, so the
         * presenter must pull the token out before the call.
         */
        void removeChatToken(String roomId, ChatTokenBean data);

        void getOutLive(String roomId);

        void submitInviteCode(String recommendCode);
    }

}
