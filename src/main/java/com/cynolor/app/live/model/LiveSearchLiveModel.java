/*
 * Backs live-room search. searchLive passes the name, page number and page size to the live
 * service and returns the Observable without subscribing, so the presenter runs it.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.contract.ILiveSearchLiveContract;

import io.reactivex.Observable;

public class LiveSearchLiveModel extends BaseModel implements ILiveSearchLiveContract.Model {
    @Override
    public Observable<BaseHttpResult<LiveListBean>> searchLive(String name, int pageNum, int pageSize) {
        return RetrofitUtils.getLiveService().searchLive(name,pageNum,pageSize);
    }
}
