/*
 * Requests the detail of one payment record, identified by its order number, from the member
 * service, and returns the Observable for the presenter.
 */
package com.cynolor.app.member.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.PayRecordDetailBean;
import com.cynolor.app.member.contract.IPayRecordDetailContract;

import io.reactivex.Observable;

public class PayRecordDetailModel extends BaseModel implements IPayRecordDetailContract.Model {
    @Override
    public Observable<BaseHttpResult<PayRecordDetailBean>> getPayRecordDetail(String orderNo) {
        // The orderNo is forwarded unchanged, with no check before the request is sent.
        return RetrofitUtils.getMemberService().getPayRecordDetail(orderNo);
    }
}
