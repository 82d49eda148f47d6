/*
 * Fetches one page of a user's live list, using the live service rather than the material service
 * that the other models here use.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IMyLiveContract;

import io.reactivex.Observable;

public class MyLiveModel extends BaseModel implements IMyLiveContract.Model {

    @Override
    public Observable<BaseHttpResult<LiveListBean>> getList(String userId, int page, int pageSize) {
        return RetrofitUtils.getLiveService().getMyLive(userId, page, pageSize);
    }

}
