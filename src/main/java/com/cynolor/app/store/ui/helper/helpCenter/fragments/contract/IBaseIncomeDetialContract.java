/*
 * Contract for loading IncomeItem lists, where the Presenter takes a FilterStatusPage object but
 * the Model takes a Map<String, Object> instead.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.FilterStatusPage;
import com.cynolor.app.store.entity.resp.helper.IncomeItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IBaseIncomeDetialContract {

    interface View extends IView {

        /**
         * Reports the outcome as a success flag plus the IncomeItem list.
         */
        void showIncomeList(boolean isSuccess, List<IncomeItem> list);

    }

    interface Model extends IModel {
        /**
         * This contract names no keys for the map.
         */
        Observable<BaseHttpResult<List<IncomeItem>>> getIncomeList(Map<String, Object> map);
    }

    interface Presenter extends IPresenter<View> {
        void getIncomeList(FilterStatusPage filter);
    }
}
