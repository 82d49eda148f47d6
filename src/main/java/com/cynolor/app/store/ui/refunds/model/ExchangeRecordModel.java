/*
 * Supplies the refund log for the exchange record screen by calling the store service's
 * getRefundsLog directly. It returns that Observable without adding threading, mapping or error
 * handling.
 */
package com.cynolor.app.store.ui.refunds.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.refunds.RefundLog;
import com.cynolor.app.store.ui.refunds.contract.IExchangeRecordContract;

import io.reactivex.Observable;

import java.util.List;

public class ExchangeRecordModel extends BaseModel implements IExchangeRecordContract.Model {
    @Override
    public Observable<BaseHttpResult<List<RefundLog>>> getRefundsLog(String refund_no) {
        return RetrofitUtils.getStoreService().getRefundsLog(refund_no);
    }
}
