/*
 * Declares the roles for a paged list of followed anchors. Presenter.getFollowList takes page and
 * pageSize like Model.getList, which returns a LiveAnchorList, and hands results or errors to
 * View.setData or View.onError along with the isRefresh flag. Unlike the other list contracts,
 * this View declares no getAdapter.
 */
package com.cynolor.app.live.contract;

import android.content.Context;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveAnchorList;

import io.reactivex.Observable;

import java.util.List;

public interface ILiveFollowListContract {

    interface View extends IView {

        Context getContext();

        /**
         * data is a raw List of unchecked element type; hasMore says whether a further page
         * exists.
         */
        void setData(boolean isRefresh, List data, boolean hasMore);

        void onError(boolean isRefresh, String message);

    }

    interface Model extends IModel {

        Observable<BaseHttpResult<LiveAnchorList>> getList(int page, int pageSize);

    }

    interface Presenter extends IPresenter<View> {

        void getFollowList(boolean isRefresh, int page, int pageSize);
    }

}
