/*
 * Contract for loading a single CommissionHome with no arguments; the Model returns it inside
 * BaseHttpResult through an RxJava Observable.
 */
package com.cynolor.app.store.ui.helper.helpCenter.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.CommissionHome;

import io.reactivex.Observable;

public interface IHelperCenterContract {

    interface View extends IView {
        /**
         * The flag and the CommissionHome arrive together in one call.
         */
        void showCommissionHome(boolean success, CommissionHome data);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<CommissionHome>> getCommissionHome();
    }

    interface Presenter extends IPresenter<View> {
        void getCommissionHome();
    }

}
