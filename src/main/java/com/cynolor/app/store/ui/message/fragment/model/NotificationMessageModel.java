/*
 * Implements the notification Model by forwarding to RetrofitUtils.getStoreService(): statistics
 * and message detail are fetched, and submitRead becomes the service's submitMessageRead. No
 * request body is built here.
 */
package com.cynolor.app.store.ui.message.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.ui.message.fragment.contract.INotificationMessageContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p>
 * 消息中心模块
 */
public class NotificationMessageModel extends BaseModel implements INotificationMessageContract.Model {


    @Override
    public Observable<BaseHttpResult<List<MessageStatistics>>> getMessageStatistics() {
        // Takes no arguments, so which statistics come back is decided by the service call alone.
        return RetrofitUtils.getStoreService().getMessageStatistics();
    }

    @Override
    public Observable<BaseHttpResult> submitRead(int id) {
        return RetrofitUtils.getStoreService().submitMessageRead(id);
    }

    @Override
    public Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id) {
        // Uses the same detail request as the other message models; the caller's id string is
        // passed through untouched.
        return RetrofitUtils.getStoreService().getMessageDetail(id);

    }
}
