/*
 * Declares the view, model and presenter roles for an anchor profile screen. The Model exposes
 * each server call as an Observable of BaseHttpResult. The Presenter, bound to this View through
 * IPresenter<View>, offers matching actions that return void. Results come back to the screen
 * through View callbacks, such as setData and onError for the recording list, addAttentionStatus
 * for follow changes, subscribeSuc and onGetFollowQrCode. getPlayBack is the one Presenter method
 * that returns a value directly.
 */
package com.cynolor.app.live.contract;

import android.content.Context;
import android.widget.TextView;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.LiveAnchor;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.bean.list.LiveRecordsBean;

import io.reactivex.Observable;

import java.util.List;

public interface IAnchorInfoContract {

    /**
     * Callbacks the presenter side can use; getAdapter and getLiveAnchor also let it read the
     * screen's current list adapter and anchor.
     */
    interface View extends IView {

        Context getContext();

        /**
         * data is a raw List, so its element type is not checked and both sides must agree on it;
         * isRefresh and hasMore let the view tell a first page from a later one and know whether
         * more pages exist.
         */
        void setData(boolean isRefresh, List data, boolean hasMore);

        /**
         * The TextView is passed through so the result can update the control that started the
         * follow request; isCurrentRoom flags whether the anchor is the room now open.
         */
        void addAttentionStatus(TextView tv, boolean add, String anchorId, boolean isCurrentRoom);

        void onError(boolean isRefresh, String message);

        void subscribeSuc(String anchorId);

        void onGetFollowQrCode(String qrcode);

        BaseNewAdapter getAdapter();

        LiveAnchor getLiveAnchor();
    }

    /**
     * Each method returns an Observable of a BaseHttpResult; submitInviteCode and subscribe use
     * the raw BaseHttpResult, so their payload type is unchecked.
     */
    interface Model extends IModel {

        Observable<BaseHttpResult<LiveAnchor>> getAnchorInfo(String anchorId);

        Observable<BaseHttpResult<LiveListBean>> getLiveRecord(String anchorId, int orderFlag, int page, int pageSize);

        Observable<BaseHttpResult<Boolean>> addAttention(String userId, String anchorId, int type, String roomId);

        Observable<BaseHttpResult> submitInviteCode(String code);

        Observable<BaseHttpResult> subscribe(String anchorId);

        Observable<BaseHttpResult<String>> getLiveShareUrl();

        Observable<BaseHttpResult<String>> getFollowQrCode();
    }

    /**
     * addAttention here takes a boolean add while Model.addAttention takes an int type, so the
     * implementation has to map one to the other.
     */
    interface Presenter extends IPresenter<View> {

        void getLiveRecord(boolean isRefresh, String anchorId, int orderFlag, int page, int pageSize);

        void addAttention(TextView tv, String userId, String anchorId, boolean add, String roomId);

        /**
         * Takes no page number, unlike getLiveRecord, so the implementation chooses the page a
         * refresh loads.
         */
        void refresh(String anchorId, int orderFlag, int pageSize);

        void subscribe(String anchorId);

        void submitInviteCode(String code);

        LiveRecordsBean getPlayBack();

        void getFollowQrCode();
    }

}
