/*
 * Fetches the award detail for an order number from the store service as an observable Commission
 * result, passing the order number through unchanged to the caller's subscription.
 */
package com.cynolor.app.store.ui.message.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.ui.message.contract.IMessageAwardContract;

import io.reactivex.Observable;

public class MessageAwardModel extends BaseModel implements IMessageAwardContract.Model {
    @Override
    public Observable<BaseHttpResult<Commission>> getMessageAwardDetail(String order_no) {
        return RetrofitUtils.getStoreService().getMessageAwardDetail(order_no);
    }
}
