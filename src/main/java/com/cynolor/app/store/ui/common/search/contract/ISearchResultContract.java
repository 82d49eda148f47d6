/*
 * Defines the search result screen's flows: a filtered store goods search, a goods search on the
 * BHS service and a platform list. Presenter methods mirror the Model calls one to one, and each
 * result reaches the View through the callback with the matching data type.
 */
package com.cynolor.app.store.ui.common.search.contract;

import com.cynolor.app.bhs.activity.model.requseBody.BHSSearchResultRequestBody;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SearchShopRequestBody;
import com.cynolor.app.store.entity.resp.goods.SearchGoods;

import io.reactivex.Observable;

import java.util.List;

public interface ISearchResultContract {
    interface View extends IView {
        void onSearchResult(boolean success, SearchGoods goods, String msg);
        /**
         * Success carries the response data and an empty msg; failure passes null goods and the
         * error text.
         */
        void onResult(boolean success, BHSGoods goods, String msg);
        /**
         * Has no message argument; on failure the list is null and the error is shown through the
         * view's separate showError call.
         */
        void onPlatformListResult(boolean success, List<BHSRecType> list);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<SearchGoods>> searchShopList(SearchShopRequestBody body);
        Observable<BaseHttpResult<BHSGoods>> getSearchGoodsList(BHSSearchResultRequestBody body);
        Observable<BaseHttpResult<List<BHSRecType>>> getPlatformList();

    }

    interface Presenter extends IPresenter<View> {
        void searchShopList(SearchShopRequestBody body);
        void getSearchGoodsList(BHSSearchResultRequestBody body);
        void getPlatformList();
    }

}
