/*
 * Gathers the friends-list screen's requests: the caller's own member info, a page of friends,
 * friend statistics for one user id, and a virtual mobile lookup on the store service. Each method
 * returns the service's Observable unchanged for the presenter to subscribe to.
 */
package com.cynolor.app.member.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.FriendBean;
import com.cynolor.app.member.bean.FriendStatistics;
import com.cynolor.app.member.bean.MyMemberInfo;
import com.cynolor.app.member.contract.IFriendsListContract;
import com.cynolor.app.store.entity.VirtualMobileEntity;

import io.reactivex.Observable;

public class FriendsListModel extends BaseModel implements IFriendsListContract.Model {
    @Override
    public Observable<BaseHttpResult<MyMemberInfo>> getMemberInfo() {
        return RetrofitUtils.getMemberService().getMemberInfo();
    }

    @Override
    public Observable<BaseHttpResult<FriendBean>> getFriendList(long startTime, long endTime, int pageNo, int type) {
        // Same request as BaseFriendModel: 10 friends per page, with the user id read from the
        // tag_cacheuid cache entry.
        return RetrofitUtils.getMemberService().getFriendsList(startTime, endTime, pageNo, 10, type, BsnlCacheSDK.getString("tag_cacheuid"));
    }

    @Override
    public Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(String targetUserId, String userId) {
        return RetrofitUtils.getStoreService().virtualMobile(targetUserId, userId);
    }

    @Override
    public Observable<BaseHttpResult<FriendStatistics>> getFriendStatistics(String userId) {
        return RetrofitUtils.getMemberService().getFriendStatistics(userId);
    }
}
