/*
 * Declares loading one person's info by uid: the Model returns an Observable of BaseHttpResult
 * wrapping PersonInfo, and the View's showPersonInfo receives a success flag with the PersonInfo
 * but, unlike the other contracts here, no message string.
 */
package com.cynolor.app.store.ui.message.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IShareInfoContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<com.cynolor.app.store.entity.resp.personInfo.PersonInfo>> getPersonInfo(String uid);

    }

    interface View extends IView {

        void showPersonInfo(boolean success, com.cynolor.app.store.entity.resp.personInfo.PersonInfo personInfo);

    }

    interface Presenter extends IPresenter<IShareInfoContract.View> {

        void getPersonInfo(String uid);
    }


}
