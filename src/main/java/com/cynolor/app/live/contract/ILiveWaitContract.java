/*
 * Declares the contract for the screen shown before a session starts. The presenter loads the room
 * details into setDetail, pages the anchor's goods through the list view it extends, and reports a
 * successful subscribe to the anchor through subscribeSuc.
 */
package com.cynolor.app.live.contract;

import android.app.Activity;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveRecordsBean;

import io.reactivex.Observable;

public interface ILiveWaitContract {
    interface View extends IListView {

        void setDetail(boolean isRefresh, LiveRecordsBean detail);

        Activity getActivity();

        void subscribeSuc();
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<LiveRecordsBean>> getRoomNameDetails(String roomId);

        /**
         * This returns an untyped BaseHttpResult, so the presenter must read and cast the goods
         * payload itself.
         */
        Observable<BaseHttpResult> getGoodList(String anchorId, int page, int pageSize);

        Observable<BaseHttpResult> subscribe(String anchorId);

    }

    interface Presenter extends IPresenter<View> {
        void getRoomNameDetails(String roomId);

        void getGoodList(boolean isRefresh, String anchorId, int page, int pageSize);

        void subscribe(String anchorId);
    }

}
