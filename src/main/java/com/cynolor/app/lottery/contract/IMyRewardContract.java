/*
 * Declares empty Model, View and Presenter types for the reward screen, with the Presenter bound
 * to this View through IPresenter's type parameter.
 */
package com.cynolor.app.lottery.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface IMyRewardContract {
    interface Model extends IModel {


    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<IMyRewardContract.View> {

    }
}
