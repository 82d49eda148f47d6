/*
 * Implements the money-only refund model with two pass-through calls to the store service:
 * refundsDetail for details and cancelRefunds for cancellation. These are the same endpoints the
 * return-goods model uses.
 */
package com.cynolor.app.store.ui.refunds.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.refunds.RefundDetail;
import com.cynolor.app.store.ui.refunds.contract.IRefundsOnlyMoneyContract;

import io.reactivex.Observable;

public class RefundsOnlyMoneyModel extends BaseModel implements IRefundsOnlyMoneyContract.Model {

    @Override
    public Observable<BaseHttpResult<RefundDetail>> getRefundsInfo(String applyId) {
        return RetrofitUtils.getStoreService().refundsDetail(applyId);
    }

    @Override
    public Observable<BaseHttpResult> cancelRefunds(String applyId) {
        return RetrofitUtils.getStoreService().cancelRefunds(applyId);
    }

}
