/*
 * Declares the roles for a hot list tab with the same shape as ILiveHotListContract: a paged list
 * keyed by classifyId, anchor subscription, and Model calls for hot anchors, a subscribe list and
 * banners. Results and failures go to View.setData and View.onError with an isRefresh flag, and
 * hasBannerData reports only whether banners exist.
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

public interface ILiveHotTabListContract {

    interface View extends IView {

        Context getContext();

        /**
         * data is a raw List of unchecked element type; hasMore says whether a further page
         * exists.
         */
        void setData(boolean isRefresh, List data, boolean hasMore);

        void hasBannerData(boolean hasData);

        void onError(boolean isRefresh, String message);

        BaseNewAdapter getAdapter();

        /**
         * anchorId is echoed back so the view can find the subscribed entry.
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
         * Takes no isRefresh flag, so the implementation decides how a refresh reports through
         * setData.
         */
        void refresh(String classifyId, int page, int pageSize);
    }

}
