/*
 * MVP contract for a partner application. The Model returns Observables of server results, the
 * Presenter exposes one method per request, and the View receives each outcome as a callback with
 * a success flag.
 */
package com.cynolor.app.store.ui.bestProduct.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.bestProduct.ApplyStatus;

import io.reactivex.Observable;

/**
 * MVP contract for the store partner application: phone code, application status, submission and
 * the rules page.
 */
public interface IPartnerApplyContract {
    /**
     * Every request returns an Observable of BaseHttpResult; only the status and rule queries
     * carry a typed payload.
     */
    interface Model extends IModel {
        //获取验证码
        Observable<BaseHttpResult> getVerify(String phone, String phoneCode);

        //获取申请状态
        Observable<BaseHttpResult<ApplyStatus>> getApplyStatus();

        //提交申请
        Observable<BaseHttpResult> submitApply(Long directSalesId, String phone, String inviteCode, String address, String idNo, String idImgFront, String idImgContrary, String idImgHand, String wechat, String alipay, String yaoqingma, String phoneCode);

        //获取规则
        Observable<BaseHttpResult<H5Url>> getStoreRule();
    }

    interface View extends IView {
        /**
         * Receives only the success flag of the code request, with no message.
         */
        void getVerifyStatus(boolean success);

        void onGetApplyStatus(ApplyStatus response, boolean success, String message);

        void submitApply(boolean success, String message);

        void getStoreRule(boolean success, H5Url response);
    }

    interface Presenter extends IPresenter<View> {
        void getVerify(String phone, String phoneCode);

        void getApplyStatus();

        /**
         * Takes the same parameters in the same order as Model.submitApply, so both signatures
         * must change together.
         */
        void submitApply(Long directSalesId, String phone, String inviteCode, String address, String idNo, String idImgFront, String idImgContrary, String idImgHand, String wechat, String alipay, String yaoqingma, String phoneCode);

        void getStoreRule();
    }
}
