/*
 * Loads the list of followed anchors by passing page and pageSize straight to the live service.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveAnchorList;
import com.cynolor.app.live.contract.ILiveFollowListContract;

import io.reactivex.Observable;

public class LiveFollowListModel extends BaseModel implements ILiveFollowListContract.Model {
    @Override
    public Observable<BaseHttpResult<LiveAnchorList>> getList(int page, int pageSize) {
        // The paging values are not checked here, so a page of 0 or below reaches the server as it
        // is.
        return RetrofitUtils.getLiveService().getLiveFollowList(page, pageSize);
    }
}
