/*
 * Supplies the combined live search and following an anchor from its results, and passes each call
 * to the live service.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveSearchAll;
import com.cynolor.app.live.contract.ILiveSearchAllContract;

import io.reactivex.Observable;

public class LiveSearchAllModel extends BaseModel implements ILiveSearchAllContract.Model {
    @Override
    public Observable<BaseHttpResult<LiveSearchAll>> search(String keyword) {
        // One keyword request returns every result category together, with no paging.
        return RetrofitUtils.getLiveService().searchAll(keyword);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> addAttention(String organizer_openid, String anchor_openid, int isFollowing, String user_openid) {
        // The caller must supply user_openid; unlike LiveEndModel, this model does not look up the
        // current user.
        return RetrofitUtils.getLiveService().doFollowingAdd(organizer_openid, anchor_openid, isFollowing, user_openid);
    }
}
