/*
 * Backs the live playback screen. It reports entering and leaving a room, and the viewTime field
 * links the two reports. getIntoLive must run before getOutLive on the same instance. Otherwise
 * viewTime is still 0 and the reported duration is the full current epoch time in milliseconds.
 * Both reports take the user id and nickname from getPersonInfo.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.contract.IPlayLiveContract;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;

import io.reactivex.Observable;

public class PlayLiveModel extends BaseModel implements IPlayLiveContract.Model {
    /**
     * Epoch milliseconds of the last getIntoLive call, or 0 until the first one.
     */
    private long viewTime;

    @Override
    public Observable<BaseHttpResult<LiveRecordsBean>> getRoomNameDetails(String recordId) {
        return RetrofitUtils.getLiveService().getRoomNameDetails(recordId);
    }

    @Override
    public Observable<BaseHttpResult> getIntoLive(String roomName, boolean isSubscribe) {
        viewTime = System.currentTimeMillis();
        // The subscription flag is sent as the string YES or NO. The entry time is sent as decimal
        // epoch milliseconds.
        return RetrofitUtils.getLiveService().getIntoLive(isSubscribe ? "YES" : "NO", roomName, String.valueOf(viewTime), getPersonInfo().uid, getPersonInfo().nickname);
    }

    @Override
    public Observable<BaseHttpResult> getOutLive(String roomId) {
        // Example: entry at 1,000,000 ms and exit at 1,090,000 ms send the duration "90000", which
        // is 90 seconds in milliseconds.
        long duration = System.currentTimeMillis() - viewTime;
        return RetrofitUtils.getLiveService().getOutLive(roomId, String.valueOf(duration), getPersonInfo().uid, getPersonInfo().nickname);
    }

    @Override
    public Observable<BaseHttpResult> submitInviteCode(String inviteCode) {
        return RetrofitUtils.getAccountService().submitInviteCode(inviteCode);
    }

    @Override
    public Observable<BaseHttpResult> removeChatToken(String mRoomId, String sessionToken) {
        return RetrofitUtils.getLiveService().removeChatToken(mRoomId, sessionToken);
    }

    /**
     * 获取最新的个人信息
     */
    private PersonInfo getPersonInfo() {
        // Tries three sources in order: the user held statically by HomeMyFragment, then the
        // cached object under tag_cacheuser, then a new empty PersonInfo. The result is therefore
        // never null. With the empty one, uid and nickname keep PersonInfo's default values.
        if (HomeMyFragment.myInfo != null && HomeMyFragment.myInfo.user != null) {
            return HomeMyFragment.myInfo.user;
        } else {
            PersonInfo myInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
            if (myInfo == null) {
                myInfo = new PersonInfo();
            }
            return myInfo;
        }
    }
}
