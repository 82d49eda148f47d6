/*
 * Fetches a user's profile for the share-activity screen. getPersonInfo asks the ShareInfoModel
 * from createModel for that user's PersonInfo, composes the request with the RxSchedulers
 * transformer built from the lifecycle provider, and subscribes. showPersonInfo then receives
 * either true with the data or false with null.
 */
package com.cynolor.app.store.ui.message.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.message.contract.IShareInfoContract;
import com.cynolor.app.store.ui.message.model.ShareInfoModel;

/**
 * 描述：消息 -- 分享动态
 */
public class ShareInfoPresenter extends BasePresenter<IShareInfoContract.Model, IShareInfoContract.View> implements IShareInfoContract.Presenter {

    @Override
    protected IShareInfoContract.Model createModel() {
        return new ShareInfoModel();
    }

    @Override
    public void getPersonInfo(String user_id) {
        getModel().getPersonInfo(user_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PersonInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<PersonInfo> my) {
                        ShareInfoPresenter.this.getView().showPersonInfo(true, my.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The detail fetches in the other presenters pass along the error text,
                        // but here the failure message and network-error flag are both dropped.
                        // The view receives only false and null.
                        ShareInfoPresenter.this.getView().showPersonInfo(false, null);
                    }
                });
    }
}
