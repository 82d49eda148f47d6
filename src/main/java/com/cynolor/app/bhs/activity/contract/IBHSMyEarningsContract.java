/*
 * MVP contract for an earnings screen. It loads a commission account summary and a list of
 * PrepareCommission entries for a start and end time. Each Presenter method has a same-named Model
 * method returning an Observable, and the View has one success-flagged callback per request.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.entity.BHSCommissionAccountEntity;
import com.cynolor.app.bhs.entity.PrepareCommission;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface IBHSMyEarningsContract {
    interface View extends IView {
        void onResult(boolean isSuccess, BHSCommissionAccountEntity data);

        /**
         * Receives the list type from Model.getPrepareList; the callback itself carries no times.
         */
        void onPrepareListResult(boolean isSuccess, List<PrepareCommission> data);
    }

    interface Presenter extends IPresenter<View> {
        void getCommissionAccount();

        /**
         * startTime and endTime keep the same order on Presenter and Model. Swapping them still
         * compiles, since both are String.
         */
        void getPrepareList(String startTime, String endTime);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BHSCommissionAccountEntity>> getCommissionAccount();

        Observable<BaseHttpResult<List<PrepareCommission>>> getPrepareList(String startTime, String endTime);
    }
}
