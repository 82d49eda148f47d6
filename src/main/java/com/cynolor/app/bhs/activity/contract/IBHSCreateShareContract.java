/*
 * MVP contract for loading share content. The Presenter's no-argument getShareContent has a Model
 * counterpart returning an Observable of a String result, and View.onResult receives a success
 * flag with a String.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IBHSCreateShareContract {
    interface View extends IView {
        void onResult(boolean isSuccess, String data);
    }

    interface Presenter extends IPresenter<View> {
        void getShareContent();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String>> getShareContent();
    }
}
