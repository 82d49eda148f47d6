/*
 * Defines the MVP contract for a box home screen that loads one BoxHome with no arguments, through
 * a single presenter call, model call and view callback.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.BoxHome;

import io.reactivex.Observable;

public interface IMyBoxContract {

    interface View extends IView {
        void showResult(boolean success, BoxHome boxHome);
    }

    interface Presenter extends IPresenter<View> {
        void getStockBoxHome();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BoxHome>> getStockBoxHome();
    }
}
