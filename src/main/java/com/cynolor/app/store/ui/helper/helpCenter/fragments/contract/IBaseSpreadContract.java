/*
 * Contract for a SpreadItem list filtered by a FilterTypePage. The Presenter passes the filter
 * object while the Model receives a Map<String, Object>, and the View gets a success flag with the
 * list.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.FilterTypePage;
import com.cynolor.app.store.entity.resp.helper.SpreadItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IBaseSpreadContract {

    interface View extends IView {

        void showlist(boolean isSuccess, List<SpreadItem> list);

    }

    interface Model extends IModel {
        /**
         * The keys of this map are not named by the contract.
         */
        Observable<BaseHttpResult<List<SpreadItem>>> getSereadList(Map<String, Object> map);
    }

    interface Presenter extends IPresenter<View> {
        void getSereadList(FilterTypePage filter);
    }
}
