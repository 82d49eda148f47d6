/*
 * Defines the MVP roles for sending one profile field as a key/value pair; the view learns only
 * whether the update succeeded, through one boolean callback.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IPersonInputContract {

    interface Model extends IModel {
        Observable<BaseHttpResult> updateInfo(String key, String value);
    }

    interface View extends IView {
        void modifyStatus(boolean success);
    }

    interface Presenter extends IPresenter<View> {
        void updateInfo(String key, String value);
    }
}
