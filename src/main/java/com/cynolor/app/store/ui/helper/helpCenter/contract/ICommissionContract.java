/*
 * Declares the MVP contract for fetching a Commission. The Presenter and the Model both take a
 * numeric type plus a CommissionRequestBody, and the Model answers with an RxJava Observable of
 * BaseHttpResult<Commission>.
 */
package com.cynolor.app.store.ui.helper.helpCenter.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.entity.requ.CommissionRequestBody;

import io.reactivex.Observable;

public interface ICommissionContract {

    interface View extends IView {
        /**
         * Carries a success flag, the Commission and a text message together in one callback.
         */
        void onGetSuccess(boolean isSuccess, Commission commission, String message);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Commission>> getCommission(int type, CommissionRequestBody requestBody);

    }

    interface Presenter extends IPresenter<View> {
        void getCommission(int type, CommissionRequestBody requestBody);
    }
}
