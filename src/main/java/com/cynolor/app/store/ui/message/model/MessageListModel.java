/*
 * Turns the message list's three requests into store service calls: a page of messages, one
 * message's detail by id, and submitting read state for a type.
 */
package com.cynolor.app.store.ui.message.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.message.contract.IMessageListContract;

import io.reactivex.Observable;

import java.util.List;

public class MessageListModel extends BaseModel implements IMessageListContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MessageInfo>>> getMessageList(MessageListRequestBody body) {
        // The request body is unpacked into its limit, offset and msg_type, in that order, as
        // separate arguments.
        return RetrofitUtils.getStoreService().getMessageList(body.getLimit(),body.getOffset(),body.getMsg_type());
    }

    @Override
    public Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String msg_id) {
        return RetrofitUtils.getStoreService().getMessageDetail(msg_id);
    }

    @Override
    public Observable<BaseHttpResult> submitRead(int type) {
        return RetrofitUtils.getStoreService().submitMessageRead(type);
    }
}
