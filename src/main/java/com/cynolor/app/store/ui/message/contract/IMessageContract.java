/*
 * Declares marking one message as read: the Model posts an int id and gets an untyped
 * BaseHttpResult, so the View learns only success or failure through onReadStatus.
 */
package com.cynolor.app.store.ui.message.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 描述：消息 Contract
 */
public interface IMessageContract {

    interface Model extends IModel {

        Observable<BaseHttpResult> submitRead(int id);
    }

    interface View extends IView {

        void onReadStatus(boolean isSuc);
    }

    interface Presenter extends IPresenter<View> {

        void submitRead(int id);

    }


}
