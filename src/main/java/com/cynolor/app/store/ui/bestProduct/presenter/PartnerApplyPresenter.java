/*
 * Drives the partner application screen through four requests: phone code verification, the
 * current apply status, the submit, and the store rule page. Each method takes the model's
 * `Observable`, applies schedulers tied to the presenter's lifecycle, and subscribes with a
 * `MyBaseObserver` whose callbacks report to the view. Verification, status and rule lookups
 * report both outcomes through their own view method. Submit reports success through `submitApply`
 * and failure only through `showError`.
 */
package com.cynolor.app.store.ui.bestProduct.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.bestProduct.ApplyStatus;
import com.cynolor.app.store.ui.bestProduct.contract.IPartnerApplyContract;
import com.cynolor.app.store.ui.bestProduct.model.PartnerApplyModel;

public class PartnerApplyPresenter extends BasePresenter<IPartnerApplyContract.Model
        , IPartnerApplyContract.View> implements IPartnerApplyContract.Presenter {
    @Override
    protected PartnerApplyModel createModel() {
        return new PartnerApplyModel();
    }

    @Override
    public void getVerify(String phone, String phoneCode) {
        getModel().getVerify(phone, phoneCode)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult t) {
                        PartnerApplyPresenter.this.getView().getVerifyStatus(true);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Failure reaches the view twice: first the false status, then the error
                        // text through `showError`.
                        PartnerApplyPresenter.this.getView().getVerifyStatus(false);
                        PartnerApplyPresenter.this.getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void getApplyStatus() {
        getModel().getApplyStatus()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<ApplyStatus>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<ApplyStatus> t) {
                        // A null result skips the callback, so the view gets nothing in that case.
                        if (t != null) {
                            PartnerApplyPresenter.this.getView().onGetApplyStatus(t.getData(), true, "");
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Unlike `getVerify`, failure here calls only `onGetApplyStatus`, with
                        // null data and the message; `showError` is not called.
                        PartnerApplyPresenter.this.getView().onGetApplyStatus(null, false, message);
                    }
                });
    }

    @Override
    public void submitApply(Long directSalesId, String phone, String inviteCode, String address, String idNo, String idImgFront, String idImgContrary, String idImgHand, String wechat, String alipay, String yaoqingma, String phoneCode) {
        getModel().submitApply(directSalesId, phone, inviteCode, address, idNo, idImgFront, idImgContrary, idImgHand, wechat, alipay, yaoqingma, phoneCode)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult t) {
                        if (t != null) {
                            // The view's `submitApply` is only ever called with true; a failed
                            // submit reaches the view solely through `showError`.
                            PartnerApplyPresenter.this.getView().submitApply(true, "");
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        PartnerApplyPresenter.this.getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void getStoreRule() {
        getModel().getStoreRule()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<H5Url>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<H5Url> t) {
                        // On success the view receives the `H5Url` taken from the result's data.
                        PartnerApplyPresenter.this.getView().getStoreRule(true, t.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // The false result with a null `H5Url` is sent before `showError`, so the
                        // view sees the failed lookup before the error text.
                        PartnerApplyPresenter.this.getView().getStoreRule(false, null);
                        PartnerApplyPresenter.this.getView().showError(message, isNetError);
                    }
                });
    }
}
