/*
 * Implements the new-products Model with the same three store service forwards as
 * ExpressMessageModel. Each method gets the service afresh and hands back its Observable without
 * subscribing to it.
 */
package com.cynolor.app.store.ui.message.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.message.fragment.contract.INewActContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p>
 * 消息模块
 */
public class NewActModel extends BaseModel implements INewActContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MessageInfo>>> getMessageList(MessageListRequestBody messageListRequestBody) {
        // Argument order matters: limit, then offset, then msg_type, matching the service method's
        // parameters; a null body throws NullPointerException here.
        return RetrofitUtils.getStoreService().getMessageList(messageListRequestBody.getLimit(),
                messageListRequestBody.getOffset(),
                messageListRequestBody.getMsg_type());
    }

    @Override
    public Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id) {
        return RetrofitUtils.getStoreService().getMessageDetail(id);
    }

    @Override
    public Observable<BaseHttpResult> submitRead(int id) {
        return RetrofitUtils.getStoreService().submitMessageRead(id);
    }
}
