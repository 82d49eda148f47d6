/*
 * MVP contract for loading commission records. A BHSCommissionTakeRequestBody passes from
 * Presenter to Model, whose Observable carries a BHSTrade. View.onResult receives the BHSTrade
 * with a success flag.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.activity.model.requseBody.BHSCommissionTakeRequestBody;
import com.cynolor.app.bhs.entity.BHSTrade;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IBHSIncomeSettlementDetailsContract {
    interface View extends IView {
        void onResult(boolean isSuccess, BHSTrade data);
    }

    interface Presenter extends IPresenter<View> {
        void getCommissionRecordList(BHSCommissionTakeRequestBody requestBody);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BHSTrade>> getCommissionRecordList(BHSCommissionTakeRequestBody requestBody);
    }
}
