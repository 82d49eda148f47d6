/*
 * Declares the MVP contract for loading a single College with no request parameters. The Model
 * returns an Observable of BaseHttpResult wrapping it, and the View gets the college, a success
 * flag and an error message in one callback.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract;

import com.cynolor.app.dynamic.entity.College;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IBusinessCollegeContract {
    interface View extends IView {
        void onGetCollegeInfo(College college, boolean isSuccess, String errMsg);
    }

    interface Presenter extends IPresenter<View> {
        void getCollegeInfo();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<College>> getCollegeInfo();
    }
}
