/*
 * Looks up a nickname by mobile number and submits an integral donation. getNickname gives the
 * view the UserInfo, or null on failure. donateIntegral calls donateIntegralSuc on success and
 * reports failures through the onFailure overload that takes a code and an exception, which it
 * passes on as passwordFail.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.box.bean.UserInfo;
import com.cynolor.app.box.contract.IIntegralDonateContract;
import com.cynolor.app.box.model.IntegralDonateModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class IntegralDonatePresenter extends BasePresenter<IIntegralDonateContract.Model, IIntegralDonateContract.View> implements IIntegralDonateContract.Presenter {
    @Override
    protected IIntegralDonateContract.Model createModel() {
        return new IntegralDonateModel();
    }

    @Override
    public void getNickname(String mobile) {
        getModel().getNickname(mobile)
                .compose(RxSchedulers.<BaseHttpResult<UserInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<UserInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> result) {
                        getView().getNicknameResult(result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        // Null stands for a failed lookup; no message reaches the view here.
                        getView().getNicknameResult(null);
                    }
                });
    }

    @Override
    public void donateIntegral(String allocateIntegral, String password, String receiverMobile, String remark, String userId, int integralType) {
        // All six arguments go to the model unchanged; allocateIntegral is a String, not a number.
        getModel().donateIntegral(allocateIntegral, password, receiverMobile, remark, userId, integralType)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().donateIntegralSuc();
                    }

                    // This message overload is left empty, so for donations the view learns of
                    // failure only from the code-based overload below.
                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {

                    }

                    @Override
                    public boolean onFailure(int code, Exception e, boolean isNetError) {
                        // The base handling runs first and its return value is kept and returned.
                        // Only then does the view get the code and the exception's message.
                        boolean result = super.onFailure(code, e, isNetError);
                        getView().passwordFail(code, e.getMessage());
                        return result;
                    }
                });
    }
}
