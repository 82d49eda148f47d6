/*
 * Fetches a page of friends from the member service and a virtual mobile entity from the store
 * service. Each request is returned as an Observable for the presenter to subscribe to.
 */
package com.cynolor.app.member.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.FriendBean;
import com.cynolor.app.member.contract.IBaseFriendContract;
import com.cynolor.app.store.entity.VirtualMobileEntity;

import io.reactivex.Observable;

public class BaseFriendModel extends BaseModel implements IBaseFriendContract.Model {
    @Override
    public Observable<BaseHttpResult<FriendBean>> getFriendList(long startTime, long endTime, int pageNo, int type) {
        // Pages hold 10 friends, and the user id is read from the tag_cacheuid cache entry instead
        // of coming from the caller.
        return RetrofitUtils.getMemberService().getFriendsList(startTime, endTime, pageNo, 10, type, BsnlCacheSDK.getString("tag_cacheuid"));
    }

    @Override
    public Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(String targetUserId, String userId) {
        return RetrofitUtils.getStoreService().virtualMobile(targetUserId, userId);
    }
}
