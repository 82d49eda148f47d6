/*
 * Declares the roles for an all-category live search with follow toggling on anchor results.
 * Presenter.search passes the key to Model.search, which returns one LiveSearchAll, and results or
 * failures reach View.setData or View.onError with the isRefresh flag. Presenter.addAttention
 * takes the TextView and the LiveTypeSearchAnchor, and View.addAttentionStatus receives both back
 * with the outcome.
 */
package com.cynolor.app.live.contract;

import android.widget.TextView;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveSearchAll;
import com.cynolor.app.live.bean.list.LiveTypeSearchAnchor;

import io.reactivex.Observable;

import java.util.List;

public interface ILiveSearchAllContract {

    interface View extends IView {

        /**
         * data is a raw List of unchecked element type; the implementation flattens LiveSearchAll
         * into it.
         */
        void setData(boolean isRefresh, List data, boolean hasMore);

        /**
         * Returns the originating TextView and anchor so the view can update that row;
         * isCurrentRoom marks whether the anchor is the room now open.
         */
        void addAttentionStatus(TextView tv, LiveTypeSearchAnchor anchor, boolean add, String anchorId, boolean isCurrentRoom);

        void onError(boolean isRefresh, String message);

    }

    interface Model extends IModel {

        Observable<BaseHttpResult<LiveSearchAll>> search(String searchKey);

        /**
         * The Model needs customerId, liveRoomId, an int follow flag and anchorId, while the
         * Presenter gets only an anchor, so these values are taken from it or from elsewhere in
         * the implementation.
         */
        Observable<BaseHttpResult<Boolean>> addAttention(String customerId, String liveRoomId, int isAddAttention, String anchorId);
    }

    interface Presenter extends IPresenter<View> {

        void search(boolean isRefresh, String searchKey);

        void addAttention(TextView tv, LiveTypeSearchAnchor anchor);
    }

}
