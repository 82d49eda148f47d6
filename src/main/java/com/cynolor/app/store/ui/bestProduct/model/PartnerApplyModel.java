/*
 * Forwards each partner-application request straight to the store service and returns its
 * `Observable` unchanged. Threading, lifecycle binding and result handling are left to the
 * presenter that subscribes.
 */
package com.cynolor.app.store.ui.bestProduct.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.bestProduct.ApplyStatus;
import com.cynolor.app.store.ui.bestProduct.contract.IPartnerApplyContract;

import io.reactivex.Observable;

public class PartnerApplyModel extends BaseModel implements IPartnerApplyContract.Model {
    @Override
    public Observable<BaseHttpResult> getVerify(String phone, String phoneCode) {
        return RetrofitUtils.getStoreService().getVerify(phone, phoneCode);
    }

    @Override
    public Observable<BaseHttpResult<ApplyStatus>> getApplyStatus() {
        // Takes no arguments; the status the service returns depends on nothing passed from here.
        return RetrofitUtils.getStoreService().getApplyStatus();
    }

    @Override
    public Observable<BaseHttpResult> submitApply(Long directSalesId, String phone, String inviteCode, String address, String idNo, String idImgFront, String idImgContrary, String idImgHand, String wechat, String alipay, String yaoqingma, String phoneCode) {
        // Arguments are passed in exactly the order received. Many of them share the `String`
        // type, so swapping two here would still compile but would send the wrong fields.
        return RetrofitUtils.getStoreService().storePartnerApply(directSalesId, phone, inviteCode, address, idNo, idImgFront, idImgContrary, idImgHand, wechat, alipay, yaoqingma, phoneCode);
    }

    @Override
    public Observable<BaseHttpResult<H5Url>> getStoreRule() {
        return RetrofitUtils.getStoreService().getStoreRule();
    }
}
