/*
 * Requests one page of payment records from the member service.
 */
package com.cynolor.app.member.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.PayRecordBean;
import com.cynolor.app.member.contract.IPayRecordContract;

import io.reactivex.Observable;

import java.util.List;

public class PayRecordModel extends BaseModel implements IPayRecordContract.Model {
    @Override
    public Observable<BaseHttpResult<List<PayRecordBean>>> getPayRecord(int page, int size) {
        // Unlike the friend, reward, card and history models, this model takes the page size from
        // the caller instead of fixing it at 10.
        return RetrofitUtils.getMemberService().getPayRecord(page, size);
    }
}
