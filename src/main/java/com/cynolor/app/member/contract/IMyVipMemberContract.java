/*
 * Declares model, presenter and view roles that extend the framework interfaces but add no methods
 * of their own.
 */
package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface IMyVipMemberContract {
    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

    }

    interface View extends IView {

    }
}
