/*
 * Implements the feedback Model by forwarding each call unchanged to the account service from
 * RetrofitUtils. Each method returns the service's Observable as is, without subscribing to or
 * transforming it.
 */
package com.cynolor.app.store.ui.tabMy.feedback.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.FeedBackInfo;
import com.cynolor.app.store.entity.resp.FeedbackType;
import com.cynolor.app.store.ui.tabMy.feedback.contract.IFeedBackContract;

import io.reactivex.Observable;

import java.util.List;

public class FeedBackModel extends BaseModel implements IFeedBackContract.Model{
    @Override
    public Observable<BaseHttpResult<List<FeedbackType>>> getFeedbackType() {
        return RetrofitUtils.getAccountService().getFeedbackType();
    }

    @Override
    public Observable<BaseHttpResult> submitFeedback(int feedbackTypeId, String content, String url, String userMobile, String userName, String phone, String nickName) {
        // Submitting maps to the service's addAdvice, with all seven arguments passed in the same
        // order.
        return RetrofitUtils.getAccountService().addAdvice(feedbackTypeId, content, url, userMobile, userName, phone, nickName);
    }

    @Override
    public Observable<BaseHttpResult<FeedBackInfo>> getFeedbackInfo(int offset, int limit, String user_id) {
        // Record paging maps to getAdviceList, where offset and limit choose the page and user_id
        // chooses whose records are returned.
        return RetrofitUtils.getAccountService().getAdviceList(offset, limit, user_id);
    }
}
