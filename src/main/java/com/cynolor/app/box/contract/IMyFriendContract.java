/*
 * Declares an empty friend contract: View, Presenter and Model add no methods beyond their
 * framework base interfaces.
 */
package com.cynolor.app.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

/**
 * <p>描述：我的好友
 */
public interface IMyFriendContract {
    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IModel {
    }
}
