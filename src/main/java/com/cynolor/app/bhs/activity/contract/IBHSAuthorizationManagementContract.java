/*
 * MVP contract whose View, Presenter and Model add no methods to the base IView, IPresenter and
 * IModel types.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface IBHSAuthorizationManagementContract {
    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IModel {
    }
}
