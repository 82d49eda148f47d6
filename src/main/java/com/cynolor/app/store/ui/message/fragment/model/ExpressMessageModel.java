/*
 * Implements the express message Model as thin forwards to RetrofitUtils.getStoreService(). It
 * fetches the service on each call and returns its Observable unchanged, with no threading,
 * caching or error mapping added here.
 */
package com.cynolor.app.store.ui.message.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.message.fragment.contract.IExpressMessageContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p>
 * 消息模块
 */
public class ExpressMessageModel extends BaseModel implements IExpressMessageContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MessageInfo>>> getMessageList(MessageListRequestBody messageListRequestBody) {
        // Unpacks the body into limit, offset and msg_type in that order; a null body throws
        // NullPointerException before any request is built.
        return RetrofitUtils.getStoreService().getMessageList(messageListRequestBody.getLimit(), messageListRequestBody.getOffset(), messageListRequestBody.getMsg_type());
    }

    @Override
    public Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id) {
        return RetrofitUtils.getStoreService().getMessageDetail(id);
    }

    @Override
    public Observable<BaseHttpResult> submitRead(int id) {
        // Maps submitRead onto the service's submitMessageRead.
        return RetrofitUtils.getStoreService().submitMessageRead(id);
    }
}
