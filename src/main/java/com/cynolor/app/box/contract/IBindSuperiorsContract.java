package com.cynolor.app.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Bind contract. submitInviteCode takes two strings, but the model wants one RequestBody, so the
 * presenter packs inviteCode and remark into it.
 */
public interface IBindSuperiorsContract {
    interface View extends IView {

        /**
         * The code is passed back so the view knows which lookup this user answers.
         */
        void onGetUser(boolean isPull, String inviteCode, PersonInfo data);

        void showBindInviteStatus(boolean isPull);

    }

    interface Presenter extends IPresenter<View> {
        void getUser(String inviteCode);

        void submitInviteCode(String inviteCode, String remark);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<PersonInfo>> getUser(String userId);

        Observable<BaseHttpResult> submitInviteCode(RequestBody body);
    }
}
