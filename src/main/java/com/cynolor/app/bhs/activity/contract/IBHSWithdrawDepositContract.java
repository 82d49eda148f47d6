/*
 * MVP contract for a paged list of commission withdrawal records. Primitive int page and pageSize
 * pass from Presenter to Model. View.onResult receives one BHSCommissionTakeRecord with a success
 * flag.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.entity.BHSCommissionTakeRecord;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IBHSWithdrawDepositContract {
    interface View extends IView {
        void onResult(boolean isSuccess, BHSCommissionTakeRecord data);
    }

    interface Presenter extends IPresenter<View> {
        void getCommissionTakeList(int page, int pageSize);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BHSCommissionTakeRecord>> getCommissionTakeList(int page, int pageSize);
    }
}
