/*
 * Declares the contract for a partner task screen. One request reads the task details, and another
 * submits a no-task action that takes no arguments and returns no typed payload.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.earning.CityPartnerTask;

import io.reactivex.Observable;

public interface ICityPartnerNoTaskContract {
    interface View extends IView {
        void showTaskInfo(CityPartnerTask task);

        /**
         * Gets the response's success flag; a failed request is reported through showError
         * instead.
         */
        void submitNoTaskStatus(boolean status);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<CityPartnerTask>> getTaskInfo();

        Observable<BaseHttpResult> submitNoTask();
    }

    interface Presenter extends IPresenter<View> {
        void getTaskInfo();

        void submitNoTask();
    }
}
