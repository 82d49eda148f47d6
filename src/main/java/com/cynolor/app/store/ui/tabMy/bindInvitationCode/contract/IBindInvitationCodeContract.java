/*
 * Groups the three roles of the invitation-code screen. The Model returns RxJava Observables that
 * submit a code or look up a user. The Presenter runs those calls. The View receives each outcome
 * as a success flag and a message, plus the found PersonInfo for the lookup.
 */
package com.cynolor.app.store.ui.tabMy.bindInvitationCode.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;

import io.reactivex.Observable;

public interface IBindInvitationCodeContract {

    interface Model extends IModel {

        Observable<BaseHttpResult> submitInviteCode(String code);

        Observable<BaseHttpResult<PersonInfo>> getUser(String mobile);
    }

    interface View extends IView {

        void showBindInviteStatus(boolean success, String msg);

        void onGetUser(boolean success, String msg, PersonInfo personInfo);
    }

    interface Presenter extends IPresenter<IBindInvitationCodeContract.View> {

        void submitInviteCode(String code);

        void getUser(String mobile);
    }
}
