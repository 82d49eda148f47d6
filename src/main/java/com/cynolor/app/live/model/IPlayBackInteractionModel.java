/*
 * Supplies the playback screen's calls for the room number, the anchor's goods and following the
 * anchor. The first two pass straight to the live service. addAttention first reads the cached
 * user, because the request needs that user's uid.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.RoomNumber;
import com.cynolor.app.live.contract.IIPlayBackInteractionContract;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;

import io.reactivex.Observable;

public class IPlayBackInteractionModel extends BaseModel implements IIPlayBackInteractionContract.Model {
    @Override
    public Observable<BaseHttpResult<RoomNumber>> getRoomNumber(String anchorId) {
        return RetrofitUtils.getLiveService().getRoomNumber(anchorId);
    }

    @Override
    public Observable<BaseHttpResult> getGoodList(String anchorId) {
        return RetrofitUtils.getLiveService().getLiveGoods(anchorId);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> addAttention(String anchorId, int isFollowing) {
        PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        if (personInfo == null) {
            // When no user is cached, the failure is returned as an error observable instead of
            // being thrown, so the subscriber's onError gets the IllegalStateException and no
            // request is sent.
            return Observable.error(new IllegalStateException("No cached user"));
        }
        String user_openid = personInfo.uid;
        // No organizer id is known on this screen, so null is passed for it; only the anchor, the
        // follow flag and the user are sent.
        return RetrofitUtils.getLiveService().doFollowingAdd(null, anchorId, isFollowing, user_openid);
    }

}
