package com.cynolor.app.store.ui.helper.myZone.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 修改显示掌柜专区
 */

public interface IAddZoneContract {
    /**
     * The presenter sends the given phone. The view gets only a boolean outcome.
     */
    interface Presenter extends IPresenter<View> {

        void submitZone(String phone);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult> submitZone(String phone);
    }

    interface View extends IView {
        /**
         * Receives the outcome of submitZone.
         */
        void submitZoneStatus(boolean ret);
    }
}
