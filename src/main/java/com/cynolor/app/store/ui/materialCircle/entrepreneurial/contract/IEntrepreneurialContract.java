/*
 * Declares the empty MVP contract for the entrepreneurial material screen, naming its model, view
 * and presenter roles.
 */
package com.cynolor.app.store.ui.materialCircle.entrepreneurial.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface IEntrepreneurialContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
