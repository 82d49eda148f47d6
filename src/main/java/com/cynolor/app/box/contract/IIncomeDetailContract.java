/*
 * Declares the income detail contract. The presenter asks for paged income records between two
 * times and for a verify list by type, and the model returns each as an Observable.
 */
package com.cynolor.app.box.contract;

import com.cynolor.app.box.bean.BoxIncome;
import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述：收益明细
 */
public interface IIncomeDetailContract {
    interface View extends IView {
        /**
         * Only the income list has a receiver here. The view declares no method for the
         * BoxIntegralType that getVerifyList yields.
         */
        void getIncomeListResult(List<BoxIncome> list);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Arguments go to Model.getIncomeList in the same order. startTime and endTime are longs,
         * page an int.
         */
        void getIncomeList(int page, long startTime, long endTime);

        void getVerifyList(int page, int type);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<BoxIncome>>> getIncomeList(int page, long startTime, long endTime);

        Observable<BaseHttpResult<BoxIntegralType>> getVerifyList(int page, int type);
    }
}
