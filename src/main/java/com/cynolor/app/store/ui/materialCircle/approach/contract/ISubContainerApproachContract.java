/*
 * Empty contract that only ties a model, view and presenter together through the base MVP
 * interfaces, adding no methods.
 */
package com.cynolor.app.store.ui.materialCircle.approach.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface ISubContainerApproachContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
