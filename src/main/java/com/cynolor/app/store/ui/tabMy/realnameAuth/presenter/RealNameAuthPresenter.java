/*
 * Drives the real-name verification screen. Each public method asks RealNameAuthModel for an
 * Observable, applies RxSchedulers.applySchedulers with the lifecycle provider, and subscribes a
 * MyBaseObserver whose callbacks report to the view. The second MyBaseObserver argument is true
 * for verifyCode, submitAuthInfo, modifyBankNo and confirmAuthInfo, and false for getRealNameInfo,
 * sendCode and getAuthCountry. Six of the seven methods end a failure in a toast. getRealNameInfo
 * instead reports the failure to the view and, on success, also posts a RealAuthBus event.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.requ.RealAuthRequestBody;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthInfoV2;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthStatus;
import com.cynolor.app.store.entity.rxbus.RealAuthBus;
import com.cynolor.app.store.ui.tabMy.realnameAuth.contract.IRealNameAuthContract;
import com.cynolor.app.store.ui.tabMy.realnameAuth.model.RealNameAuthModel;

import java.util.List;

public class RealNameAuthPresenter extends BasePresenter<IRealNameAuthContract.Model, IRealNameAuthContract.View>
        implements IRealNameAuthContract.Presenter {
    @Override
    protected IRealNameAuthContract.Model createModel() {
        return new RealNameAuthModel();
    }

    @Override
    public void getRealNameInfo() {
        getModel().getRealNameInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<RealNameAuthInfoV2>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<RealNameAuthInfoV2> result) {
                        // A success envelope with null data is turned into a failure by calling
                        // onFailure directly with the generic unknown-error string.
                        if (result != null && result.getData() != null) {
                            //更新个人中心信息
                            RxBus.getDefault().post(new RealAuthBus(result.getData().status));
                            getView().getRealNameInfo(true, result.getData());
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetCheck) {
                        // msg and isNetCheck are ignored here, so the view only learns that
                        // loading failed and receives null data, whether the failure came from the
                        // network or from the empty-data branch above.
                        getView().getRealNameInfo(false, null);
                    }
                });
    }

    @Override
    public void sendCode() {
        // A failure is shown as a toast only, so the view is told nothing about the outcome of
        // the send.
        getModel().sendCode()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetCheck) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void verifyCode(String code) {
        getModel().verifyCode(code)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The view hears only about success; a failed check shows a toast and
                        // gives the view no callback.
                        getView().verifyCodeSuccess();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetCheck) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 认证信息
     *
     * @param body
     */
    @Override
    public void submitAuthInfo(RealAuthRequestBody body) {
        // The body is unpacked into the model's parameter order, where birthday becomes
        // certBirthday, gender becomes certSex and country becomes certNation; body must not be
        // null.
        getModel().submitAuthInfo(body.auth_name, body.auth_no, body.auth_type, body.bank_no,
                body.bank_name, body.bank_area, body.bank_mobile,
                body.certificates, body.birthday,body.gender,body.country)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<RealNameAuthStatus>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<RealNameAuthStatus> result) {
                        // The data is passed on unchecked, so the view receives null if the server
                        // returns no status.
                        getView().submitAuthInfo(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetCheck) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 修改 银行卡
     *
     * @param bankNumber
     */
    @Override
    public void modifyBankNo(String bankNumber, String bankName,
                             String bankArea, String bankMobile) {
        getModel().modifyBankNo(bankNumber, bankName, bankArea, bankMobile)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // This presenter only ever passes true; a failure produces a toast, not
                        // modifyBankNo(false).
                        getView().modifyBankNo(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetCheck) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void confirmAuthInfo(RealAuthRequestBody body) {
        // Uses the same unpacking as submitAuthInfo, with sms_code and ref appended last to match
        // the model's confirmAuthInfo.
        getModel().confirmAuthInfo(body.auth_name, body.auth_no, body.auth_type, body.bank_no,
                body.bank_name, body.bank_area, body.bank_mobile,
                body.certificates, body.birthday,body.gender,body.country,body.sms_code,body.ref)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<String>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> result) {
                        // As with modifyBankNo, only the true branch is sent from here, together
                        // with the String payload.
                        getView().confirmAuthInfo(true,result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetCheck) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void getAuthCountry() {
        getModel().getAuthCountry()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<RealNameAuthInfoV2.Bean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<RealNameAuthInfoV2.Bean>> result) {
                        // The list is handed over without the null check that getRealNameInfo
                        // performs.
                        getView().getAuthCountryList(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetCheck) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
