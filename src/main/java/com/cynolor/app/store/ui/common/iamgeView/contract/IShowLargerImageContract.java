/*
 * Declares the model, view and presenter roles for the full-size image screen, each adding nothing
 * to the shared MVP base interfaces.
 */
package com.cynolor.app.store.ui.common.iamgeView.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface IShowLargerImageContract {

    interface Model extends IModel{

    }

    interface View extends IView{

    }

    interface Presenter extends IPresenter<View>{

    }
}
