/*
 * MVP contract for search results. A BHSSearchResultRequestBody goes to Model.getSearchGoodsList,
 * and a platform list is loaded the same way as on the search page. The View gets one
 * success-flagged callback per request.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.activity.model.requseBody.BHSSearchResultRequestBody;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface IBHSSearchResultContract {
    interface View extends IView {
        /**
         * Receives a single BHSGoods rather than a list, plus a message. This matches the Model's
         * Observable of BHSGoods.
         */
        void onResult(boolean isSuccess, BHSGoods data, String msg);

        void onPlatformListResult(boolean isSuccess, List<BHSRecType> data);
    }

    interface Presenter extends IPresenter<View> {
        void getSearchGoodsList(BHSSearchResultRequestBody request);

        void getPlatformList();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BHSGoods>> getSearchGoodsList(BHSSearchResultRequestBody request);

        Observable<BaseHttpResult<List<BHSRecType>>> getPlatformList();
    }
}
