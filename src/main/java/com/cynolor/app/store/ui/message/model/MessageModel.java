/*
 * Submits read state to the same store service endpoint as MessageListModel.submitRead, passing
 * the from value through as the type.
 */
package com.cynolor.app.store.ui.message.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.message.contract.IMessageContract;

import io.reactivex.Observable;

public class MessageModel extends BaseModel implements IMessageContract.Model {
    @Override
    public Observable<BaseHttpResult> submitRead(int from) {
        return RetrofitUtils.getStoreService().submitMessageRead(from);
    }
}
