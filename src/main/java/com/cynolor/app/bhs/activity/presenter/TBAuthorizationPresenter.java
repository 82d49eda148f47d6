package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.ITBAuthorizationContract;
import com.cynolor.app.bhs.activity.model.TBAuthorizationModel;
import com.cynolor.app.bhs.entity.BHSTBActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

/**
 * Presenter that loads activity info for a mobile number and submits an auth code, reporting each
 * outcome to the view.
 */
public class TBAuthorizationPresenter extends BasePresenter<ITBAuthorizationContract.Model, ITBAuthorizationContract.View>
        implements ITBAuthorizationContract.Presenter {

    @Override
    protected ITBAuthorizationContract.Model createModel() {
        return new TBAuthorizationModel();
    }

    @Override
    public void getTbActivity(String mobile) {
        getModel().getTbActivity(mobile)
                .compose(RxSchedulers.<BHSTBActivity>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSTBActivity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSTBActivity> data) {
                        if (data != null) {
                            // On success the message is empty. Only the failure path carries error
                            // text in the third argument.
                            getView().onTbActivityResult(true, data.getData(), "");
                        }
                    }

                    @Override
                    public void onFailure(String e, boolean netWork) {
                        getView().onTbActivityResult(false, null, e);
                    }
                });
    }

    @Override
    public void authCreate(String authCode) {
        getModel().authCreate(authCode)
                .compose(RxSchedulers.<Boolean>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> data) {
                        // The Boolean payload is never read, so any non-null result counts as
                        // success, even false.
                        if (data != null) {
                            getView().onAuthCreateResult(true, "");
                        }
                    }

                    @Override
                    public void onFailure(String e, boolean netWork) {
                        // The error text is passed to the view as the message.
                        getView().onAuthCreateResult(false, e);
                    }
                });
    }
}
