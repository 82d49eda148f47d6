/*
 * Declares the MVP contract for loading a single Dynamic object without parameters. The Model
 * returns an Observable of BaseHttpResult wrapping it, and the View receives the object, a success
 * flag and an error message together.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract;

import com.cynolor.app.dynamic.entity.Dynamic;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IDynamicContract {
    interface View extends IView {
        void onGetDynamicList(Dynamic dynamic, boolean isSuccess, String errMsg);
    }

    interface Presenter extends IPresenter<IDynamicContract.View> {
        void getDynamicListInfo();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Dynamic>> getDynamicListInfo();
    }
}
