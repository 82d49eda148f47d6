/*
 * Supplies the live chat calls: getting a chat token for a room, with retries, and getting a
 * user's status in that room.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.net.function.RetryWithDelay;
import com.cynolor.app.live.bean.ChatTokenBean;
import com.cynolor.app.live.bean.Forbidden;
import com.cynolor.app.live.contract.ILiveIMContract;

import io.reactivex.Observable;

public class LiveIMModel extends BaseModel implements ILiveIMContract.Model {
    @Override
    public Observable<BaseHttpResult<ChatTokenBean>> getChatToken(String anchorId) {
        // retryWhen resubscribes to the token request whenever the RetryWithDelay handler allows
        // it, so a failure may reach the subscriber only after the retries, or not at all.
        return RetrofitUtils.getLiveService().getChatToken(anchorId).retryWhen(new RetryWithDelay(20000, 2000L, 0L));
    }

    @Override
    public Observable<BaseHttpResult<Forbidden>> getLiveUser(String anchor_openid, String user_openid) {
        // Both ids pass through unchanged, and no retry is added, so a failure here reaches
        // onError at once.
        return RetrofitUtils.getLiveService().getLiveUser(anchor_openid, user_openid);
    }
}
