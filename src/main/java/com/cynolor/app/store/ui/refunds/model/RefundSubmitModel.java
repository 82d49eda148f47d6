/*
 * Backs the refund submit screen by turning each contract call into a store service request and
 * returning that service's Observable unchanged. The two apply overloads map to the two
 * applyRefunds variants, and modify maps to editApplyRefunds.
 */
package com.cynolor.app.store.ui.refunds.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.refunds.RefundsSubmitInit;
import com.cynolor.app.store.ui.refunds.contract.IRefundSubmitContract;

import io.reactivex.Observable;

public class RefundSubmitModel extends BaseModel implements IRefundSubmitContract.Model {
    @Override
    public Observable<BaseHttpResult<RefundsSubmitInit>> getRefundsInit() {
        // Always sends the same fixed argument, so the init data does not depend on any caller
        // input.
        return RetrofitUtils.getStoreService().getRefundsInit("");
    }

    @Override
    public Observable<BaseHttpResult> refundsApply(String orderId, int goodsId, String reason, String description,
                                                   String imgs, int quantity) {
        return RetrofitUtils.getStoreService().applyRefunds(orderId, goodsId, reason, description, imgs, quantity);
    }

    @Override
    public Observable<BaseHttpResult> refundsApply(String orderId, int goodsId, String reason, String description,
                                                   String imgs, String phone, String address, int quantity) {
        // Places phone and address between imgs and quantity, matching the parameter order of the
        // presenter overload.
        return RetrofitUtils.getStoreService().applyRefunds(orderId, goodsId, reason, description, imgs, phone, address, quantity);

    }

    @Override
    public Observable<BaseHttpResult> refundsModify(String applyId, int goodsId, String reason, String description, String imgs) {
        // Passes no quantity, so an edit cannot change the amount requested at apply time through
        // this call.
        return RetrofitUtils.getStoreService().editApplyRefunds(applyId, goodsId, reason, description, imgs);

    }

}
