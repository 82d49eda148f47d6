/*
 * Fetches one message's details by passing the message id to the store service that RetrofitUtils
 * returns. The observable comes back unscheduled; the presenter subscribes to it and picks the
 * threads.
 */
package com.cynolor.app.store.ui.coupon.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.coupon.contract.ICouponListContract;

import io.reactivex.Observable;

public class CouponListModel extends BaseModel implements ICouponListContract.Model {

    @Override
    public Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String messageId) {
        return RetrofitUtils.getStoreService().getMessageDetail(messageId);
    }
}
