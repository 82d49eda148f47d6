/*
 * Backs the anchor-search screen. Each method passes its arguments to the live service from
 * RetrofitUtils and returns that Observable without subscribing, so the presenter handles
 * threading, subscribing and errors.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveSearchAnchorList;
import com.cynolor.app.live.contract.ILiveSearchAnchorContract;

import io.reactivex.Observable;

public class LiveSearchAnchorModel extends BaseModel implements ILiveSearchAnchorContract.Model {
    @Override
    public Observable<BaseHttpResult<LiveSearchAnchorList>> search(String keyword, int pageNum, int pageSize) {
        return RetrofitUtils.getLiveService().searchAnchor(keyword, pageNum, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> addAttention(String userId, String upUserId, int type, String position) {
        // The type and position values go to the follow endpoint as given, and nothing here maps
        // them to another value.
        return RetrofitUtils.getLiveService().doFollowingAdd(userId, upUserId, type, position);
    }
}
