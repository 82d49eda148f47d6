/*
 * Defines the MVP contract for revoking a subscription record by int id with a remark; the model
 * returns a BaseHttpResult of Boolean, and the view gets only a success flag.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface ISubscriptionDetailContract {

    interface View extends IView {
        void showResult(boolean success);
    }

    interface Presenter extends IPresenter<View> {
        void revoke(int id, String remark);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Boolean>> revoke(int id, String remark);
    }
}
