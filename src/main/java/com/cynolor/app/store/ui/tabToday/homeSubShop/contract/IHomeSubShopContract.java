/*
 * Contract for a screen that lists one category's goods. The model returns the request as an
 * RxJava stream, the presenter starts it, and the view gets the outcome through one callback that
 * reports success, data and message together.
 */
package com.cynolor.app.store.ui.tabToday.homeSubShop.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SubShopListRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.CategoryGoods;

import io.reactivex.Observable;

public interface IHomeSubShopContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<CategoryGoods>> getShopList(SubShopListRequestBody requestBody);

    }

    interface View extends IView {
        /**
         * On success msg is empty and data holds the category and its goods. On failure data is
         * null and msg carries the error text.
         */
        void onGetShopList(boolean isSuccess, CategoryGoods data, String msg);
    }

    interface Presenter extends IPresenter<IHomeSubShopContract.View> {
        void getShopList(SubShopListRequestBody requestBody);
    }


}
