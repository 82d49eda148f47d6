/*
 * Defines the MVP contract for account deletion and device unbinding. Model calls return untyped
 * result Observables, and the View learns the outcome of each matching Presenter call only as a
 * boolean.
 */
package com.cynolor.app.store.ui.setting.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IOtherContract {

    interface Model extends IModel {
        Observable<BaseHttpResult> delAccount();

        Observable<BaseHttpResult> unbindDevice(String token, String type);
    }

    interface View extends IView {
        void delAccountStatus(boolean isSuc);

        void onUnbindDevice(boolean isSuc);
    }

    interface Presenter extends IPresenter<View> {
        void delAccount();

        void unbindDevice(String token, String type);
    }


}
