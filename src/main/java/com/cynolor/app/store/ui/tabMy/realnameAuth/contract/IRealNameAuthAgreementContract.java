/*
 * Groups View, Presenter and Model roles for one screen without adding any method beyond IView,
 * IPresenter and IModel.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface IRealNameAuthAgreementContract {
    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IModel {
    }
}
