/*
 * Declares the view, model and presenter roles for playback interaction. The Presenter asks for
 * the room number, a follow change and the goods list, and the Model returns each as an Observable
 * of BaseHttpResult. Results reach the screen through setNumber, setUserInfo and
 * addAttentionStatus.
 */
package com.cynolor.app.live.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.RoomNumber;
import com.cynolor.app.live.bean.list.LiveRecordsBean;

import io.reactivex.Observable;

public interface IIPlayBackInteractionContract {

    interface View extends IView {

        void setNumber(RoomNumber number);

        void setUserInfo(LiveRecordsBean liveRecordsBean);

        /**
         * roomId is a String here, while Model.addAttention and Presenter.addAttention take it as
         * an int.
         */
        void addAttentionStatus(boolean add, String roomId);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<RoomNumber>> getRoomNumber(String roomId);

        Observable<BaseHttpResult<Boolean>> addAttention(String customerId, int roomId);

        /**
         * Returns the raw BaseHttpResult, so the goods payload type is not checked by the
         * compiler.
         */
        Observable<BaseHttpResult> getGoodList(String liveRoomId);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * Pairs with Model.getRoomNumber, whose RoomNumber type matches View.setNumber.
         */
        void getRoomNameNumber(String roomId);

        void addAttention(String customerId, int roomId);

        void getGoodList(String liveRoomId);
    }

}
