/*
 * Declares empty model, view and presenter roles, so this screen gets only what IModel, IView and
 * IPresenter provide.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface IProductChildSecondContract {
    interface Model extends IModel {
    }


    interface View extends IView {
    }


    interface Presenter extends IPresenter<View> {
    }
}
