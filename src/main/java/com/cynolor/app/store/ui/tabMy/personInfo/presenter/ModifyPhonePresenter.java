/*
 * Presenter for the phone-change screen. It runs each model call through
 * RxSchedulers.applySchedulers with the presenter's lifecycle provider, subscribes a
 * MyBaseObserver bound to the view, and turns the outcome into a view callback. The three requests
 * share no state in this class, so the order of sending a code, verifying and changing is left to
 * the view. Successes report true, and failures go only to showError, so the boolean callbacks
 * here never receive false.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IModifyPhoneContract;
import com.cynolor.app.store.ui.tabMy.personInfo.model.ModifyPhoneModel;

public class ModifyPhonePresenter extends BasePresenter<IModifyPhoneContract.Model, IModifyPhoneContract.View> implements IModifyPhoneContract.Presenter {

    @Override
    protected IModifyPhoneContract.Model createModel() {
        return new ModifyPhoneModel();
    }

    @Override
    public void getVerify(String tag, String mobile, int type) {
        getModel().getVerify(tag, mobile, type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().onVerifyCode(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * tag is final because the anonymous observer captures it for the success callback.
     */
    @Override
    public void verifyMobile(final String tag, String mobile, int type) {
        getModel().verifyMobile(tag, mobile, type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The first argument given to the view is the captured tag.
                        getView().onVerifyMobile(tag, true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void changeMobile(String tag, String oldMobile, String mobile) {
        getModel().changeMobile(tag, oldMobile, mobile)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().onChangeMobile(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
