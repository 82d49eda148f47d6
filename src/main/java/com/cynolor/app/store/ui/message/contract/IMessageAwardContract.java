/*
 * Declares the award-message detail flow as three nested interfaces: the Model fetches one
 * Commission by string id as an Observable of BaseHttpResult, the Presenter takes that id, and the
 * View receives the result with a success flag and a message.
 */
package com.cynolor.app.store.ui.message.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Commission;

import io.reactivex.Observable;

/**
 * 描述：分享消息 Contract
 */
public interface IMessageAwardContract {


    interface Model extends IModel {

        Observable<BaseHttpResult<Commission>> getMessageAwardDetail(String id);
    }

    interface View extends IView {

        void onGetMessageAwardDetail(boolean isSuc, Commission messageAward, String msg);
    }

    interface Presenter extends IPresenter<View> {

        void getMessageAwardDetail(String id);

    }


}
