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
 * presenter packs parentUserId and userId into it.
 */
public interface IBindSuperiorsContract {
    interface View extends IView {

        /**
         * The error message is passed back on failure; it is empty on success.
         */
        void onGetUser(boolean isSuccess, String errorMsg, PersonInfo data);

        void showBindInviteStatus(boolean isSuccess);

    }

    interface Presenter extends IPresenter<View> {
        void getUser(String inviteCode);

        void submitInviteCode(String parentUserId, String userId);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<PersonInfo>> getUser(String inviteCode);

        Observable<BaseHttpResult> submitInviteCode(RequestBody body);
    }
}
