/*
 * Marked @Deprecated; its View, Model and Presenter only extend the framework MVP bases and add no
 * methods.
 */
package com.cynolor.app.store.ui.helper.helpCenter.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

@Deprecated
public interface IHelpCenterContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }

    interface Presenter extends IPresenter<View> {
    }
}
