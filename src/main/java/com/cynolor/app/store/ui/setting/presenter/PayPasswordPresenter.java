/*
 * Runs the payment-password flow: sendCode requests a verification code, and setPayPassWord
 * submits the password and code through the Model's key-fetch chain. Both compose RxSchedulers
 * with the lifecycle provider and subscribe a MyBaseObserver. Failures only show a short toast of
 * the message, and the view is called only on success.
 */
package com.cynolor.app.store.ui.setting.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.SetPayPasswordBus;
import com.cynolor.app.store.ui.setting.contract.IPayPasswordContract;
import com.cynolor.app.store.ui.setting.model.PayPasswordModel;

public class PayPasswordPresenter extends BasePresenter<IPayPasswordContract.Model, IPayPasswordContract.View> implements IPayPasswordContract.Presenter {


    @Override
    protected IPayPasswordContract.Model createModel() {
        return new PayPasswordModel();
    }

    @Override
    public void sendCode() {
        getModel().sendCode()
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // Success only signals the view; the result body is not read.
                        PayPasswordPresenter.this.getView().sendCodeSuc();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Unlike the other setting presenters, failure neither calls the view nor
                        // showError, so the toast is the only feedback.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void setPayPassWord(String pwd, String code) {
        getModel().setPayPassWord(pwd, code)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // Success runs four steps in order: a fixed toast,
                        // PersonInfoUtils.setPayPassword(), a SetPayPasswordBus post on the
                        // default RxBus, then the view callback.
                        ToastUtils.showShort("交易密码设置成功");
                        PersonInfoUtils.setPayPassword();
                        // Other listeners for SetPayPasswordBus on the default RxBus learn of the
                        // change here, without going through this presenter's view.
                        RxBus.getDefault().post(new SetPayPasswordBus());
                        PayPasswordPresenter.this.getView().setPayPassWordSuc();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
