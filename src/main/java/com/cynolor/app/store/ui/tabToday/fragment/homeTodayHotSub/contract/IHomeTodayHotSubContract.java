/*
 * Contract linking the three MVP layers of the category sub-shop screen. The model turns a request
 * body into an observable sub-shop list, the presenter takes that same body, and the view receives
 * one callback with the success flag, the data and a message.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SubShopListRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubShopInfo;

import io.reactivex.Observable;

public interface IHomeTodayHotSubContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<SubShopInfo>> getSubShopList(SubShopListRequestBody body);
    }

    interface View extends IView {
        /**
         * A single callback serves both outcomes, so the isSuccess flag decides whether
         * subShopInfo or msg carries the meaning.
         */
        void onGetShopList(boolean isSuccess, SubShopInfo subShopInfo, String msg);
    }

    interface Presenter extends IPresenter<IHomeTodayHotSubContract.View> {
        void getSubShopList(SubShopListRequestBody body);
    }
}
