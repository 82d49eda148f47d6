/*
 * Declares the empty MVP contract for the material download screen, naming its model, view and
 * presenter roles.
 */
package com.cynolor.app.store.ui.materialCircle.load.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface IMaterialLoadContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
