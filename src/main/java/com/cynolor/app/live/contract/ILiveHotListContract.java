/*
 * Declares the roles for a hot live list tab with paging and anchor subscription.
 * Presenter.getList takes a classifyId plus page and pageSize matching Model.getList, and results
 * or failures reach View.setData or View.onError with the isRefresh flag. The Model also returns
 * hot anchors, a subscribe list and banners, and the Presenter exposes no separate method for them
 * beyond getList, subscribe and refresh. View.hasBannerData reports only whether banners exist.
 */
package com.cynolor.app.live.contract;

import android.content.Context;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveBannerBean;
import com.cynolor.app.live.bean.list.LiveHotAnchor;
import com.cynolor.app.live.bean.list.LiveListBean;

import io.reactivex.Observable;

import java.util.List;

public interface ILiveHotListContract {

    interface View extends IView {

        Context getContext();

        /**
         * data is a raw List of unchecked element type, so it may mix kinds of rows.
         */
        void setData(boolean isRefresh, List data, boolean hasMore);

        void hasBannerData(boolean hasData);

        void onError(boolean isRefresh, String message);

        BaseNewAdapter getAdapter();

        /**
         * Receives the anchorId back so the view can find which entry the subscription changed.
         */
        void subscribeSuc(String anchorId);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<List<LiveHotAnchor>>> getHotAnchorList();

        Observable<BaseHttpResult<LiveListBean>> getSubscribeList();

        Observable<BaseHttpResult<LiveListBean>> getList(String classifyId, int page, int pageSize);

        /**
         * Returns the raw BaseHttpResult, so its payload type is not checked.
         */
        Observable<BaseHttpResult> subscribe(String anchorId);

        Observable<BaseHttpResult<List<LiveBannerBean>>> getLiveBannerList();

    }

    interface Presenter extends IPresenter<View> {

        void getList(boolean isRefresh, String classifyId, int page, int pageSize);

        void subscribe(String anchorId);

        /**
         * Unlike getList it carries no isRefresh flag, and unlike IAnchorInfoContract.refresh it
         * takes a page number.
         */
        void refresh(String classifyId, int page, int pageSize);
    }

}
