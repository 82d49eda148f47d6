/*
 * Runs the two invitation-code requests for the activity. It creates the model and applies the
 * schedulers and lifecycle provider from RxSchedulers to each Observable. It then turns the
 * observer's onSuccess or onFailure into one View callback with a success flag and a message.
 */
package com.cynolor.app.store.ui.tabMy.bindInvitationCode.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabMy.bindInvitationCode.contract.IBindInvitationCodeContract;
import com.cynolor.app.store.ui.tabMy.bindInvitationCode.model.BindInvitationCodeModel;

public class BindInvitationCodePresenter extends BasePresenter<IBindInvitationCodeContract.Model, IBindInvitationCodeContract.View> implements IBindInvitationCodeContract.Presenter {

    @Override
    protected IBindInvitationCodeContract.Model createModel() {
        return new BindInvitationCodeModel();
    }

    @Override
    public void submitInviteCode(String code) {
        // On success the response body is not read: only the fact of success is reported, with an
        // empty message.
        getModel().submitInviteCode(code)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult httpResult) {
                        getView().showBindInviteStatus(true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().showBindInviteStatus(false, msg);
                    }
                });
    }

    @Override
    public void getUser(String mobile) {
        getModel().getUser(mobile)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PersonInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<PersonInfo> httpResult) {
                        // getData() may be null even on success; the activity treats that as no
                        // matching user rather than as an error.
                        getView().onGetUser(true, "", httpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        // A failed lookup passes null for the person, so the View must check the
                        // flag before using it.
                        getView().onGetUser(false, msg, null);
                    }
                });
    }
}
