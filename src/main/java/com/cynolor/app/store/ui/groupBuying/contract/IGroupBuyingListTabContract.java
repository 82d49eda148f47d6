/*
 * Contract for the tab screen's category data: the Presenter's getCategoryList asks the Model for
 * a GroupBuyBanner result, and the View gets it through showCategoryList with a success flag.
 */
package com.cynolor.app.store.ui.groupBuying.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.groupbuy.GroupBuyBanner;

import io.reactivex.Observable;

public interface IGroupBuyingListTabContract {

    interface View extends IView {

        /**
         * bannerList is null when isSuccess is false.
         */
        void showCategoryList(boolean isSuccess, GroupBuyBanner bannerList);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<GroupBuyBanner>> getCatetoryList();
    }

    interface Presenter extends IPresenter<View> {
        void getCategoryList();
    }
}
