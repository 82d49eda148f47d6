/*
 * Defines the three roles for the home today-hot screen: a Model that returns one RxJava
 * Observable of BaseHttpResult per request, a Presenter with one trigger method per request, and a
 * View that gets each outcome through a callback with a success flag. Each request runs from a
 * Presenter method to a Model method to a View callback.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeTodayHotContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<HomeInfo>> getHomeListInfo();

        Observable<BaseHttpResult<List<MessageStatistics>>> getMessageStatistics();

        Observable<BaseHttpResult<HomeInfoV5>> getHomeInfoV5();

        Observable<BaseHttpResult<SearchRecommend>> getRecommendList();
    }

    interface View extends IView {
        /**
         * Data comes first here, while the other callbacks put the success flag first; on failure
         * homeInfo is null and msg holds the reason.
         */
        void onGetHomeList(HomeInfo homeInfo, boolean isSuccess, String msg);

        void onGetMessageStatistics(boolean isSuccess, List<MessageStatistics> list, String msg);

        /**
         * Has no message parameter, so a failed V5 load reaches the View with only false and null.
         */
        void onGetHomeV5(boolean isSuccess, HomeInfoV5 homeinfo);

        void onSearchSuggest(boolean isSuccess, SearchRecommend searchRecommend, String msg);

    }

    interface Presenter extends IPresenter<View> {
        void getHomeListInfo();

        void getMessageStatistics();

        void getHomeListInfoV5();

        void getSearchSuggest();
    }
}
