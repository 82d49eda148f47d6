/*
 * Reads the list of message receive statuses from the store service and updates one notification
 * setting, identified by a key, to a given status.
 */
package com.cynolor.app.store.ui.message.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.message.MessageReceiveStatus;
import com.cynolor.app.store.ui.message.contract.IMessageSetContract;

import io.reactivex.Observable;

import java.util.List;

public class MessageSetModel extends BaseModel implements IMessageSetContract.Model {
    @Override
    public Observable<BaseHttpResult<List<MessageReceiveStatus>>> getMessageReceiveList() {
        return RetrofitUtils.getStoreService().getMessageReceiveStatus();
    }

    @Override
    public Observable<BaseHttpResult> updateMessageNotification(String key, int status) {
        // key and status go to the service unchanged; the result carries no typed body.
        return RetrofitUtils.getStoreService().updateMessageNotification(key,status);
    }
}
