/*
 * Contract for a paged list of IncomeItem records, bounded by a status and a start and end time;
 * the View receives a success flag with the list.
 */
package com.cynolor.app.store.ui.helper.helpCenter.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.IncomeItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IHelperCashHistoryByMonthContract {

    interface View extends IView {

        void showOrderList(boolean isSuccess, List<IncomeItem> list);

    }

    interface Model extends IModel {
        /**
         * Takes the whole query as one Map<String, Object>, while the Presenter takes five typed
         * values; this contract names no keys for the map.
         */
        Observable<BaseHttpResult<List<IncomeItem>>> getWithDrawOrderList(Map<String, Object> map);
    }

    interface Presenter extends IPresenter<View> {
        void getOrderList(int status, long startTime, long endTime, int pageNo, int pageSize);
    }
}
