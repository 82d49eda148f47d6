/*
 * Contract for loading CashInfo: the Presenter and Model calls take no arguments and mirror each
 * other, and the Model wraps the result in an Observable of BaseHttpResult.
 */
package com.cynolor.app.store.ui.helper.helpCenter.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.CashInfo;

import io.reactivex.Observable;

public interface IHelperCashContract {
    interface View extends IView {

        /**
         * Takes only the CashInfo, with no success flag.
         */
        void showCashInfo(CashInfo cashInfo);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<CashInfo>> getCashInfo();
    }

    interface Presenter extends IPresenter<View> {
        void getCashInfo();
    }
}
