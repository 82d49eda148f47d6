/*
 * Declares an empty MVP contract for choosing a refund type; the presenter, view and model add
 * nothing beyond their base interfaces.
 */
package com.cynolor.app.store.ui.refunds.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface ISelectRefundTypeContract {
    interface Presenter extends IPresenter<View> {

    }

    interface View extends IView {
    }

    interface Model extends IModel {

    }
}
