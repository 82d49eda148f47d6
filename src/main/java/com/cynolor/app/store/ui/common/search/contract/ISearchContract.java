/*
 * Defines the search screen's three request flows: a goods search, a recommendation list and
 * keyword suggestions. Each Model method returns an Observable of a BaseHttpResult. The presenter
 * runs it and answers through the matching View callback.
 */
package com.cynolor.app.store.ui.common.search.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SearchShopRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;

import io.reactivex.Observable;

import java.util.List;

public interface ISearchContract {
    interface View extends IView {
        /**
         * On success, goods holds the response data and msg is empty; on failure, goods is null
         * and msg carries the error text.
         */
        void onSearchResult(boolean success, List<Goods> goods, String msg);

        void onSuggestList(boolean success, List<String> strings, String msg);

        /**
         * Follows the same convention as the other two callbacks: data is null and error is set
         * when the request fails.
         */
        void onRecommendList(boolean success, SearchRecommend data, String error);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Goods>>> searchShopList(SearchShopRequestBody body);

        Observable<BaseHttpResult<SearchRecommend>> getRecommendList();

        Observable<BaseHttpResult<List<String>>> getSuggestList(String body);

    }

    interface Presenter extends IPresenter<View> {

        void searchShopList(SearchShopRequestBody body);

        void getRecommendList();

        void getSuggestList(String body);
    }

}
