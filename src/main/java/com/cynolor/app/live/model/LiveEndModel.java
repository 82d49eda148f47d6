/*
 * Sends a follow request from the live-ended screen and takes the user's uid from PersonInfoUtils.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.contract.ILiveEndContract;

import io.reactivex.Observable;

public class LiveEndModel extends BaseModel implements ILiveEndContract.Model {
    @Override
    public Observable<BaseHttpResult<Boolean>> addAttention(String organizer_openid, String anchor_openid, int isFollowing) {
        // The uid is read when the call is made, not when the model is built, so it matches
        // whoever is signed in at that moment.
        return RetrofitUtils.getLiveService().doFollowingAdd(organizer_openid, anchor_openid, isFollowing, PersonInfoUtils.getUid());
    }
}
