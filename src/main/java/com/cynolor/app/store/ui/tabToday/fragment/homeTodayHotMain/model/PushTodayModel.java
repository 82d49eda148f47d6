/*
 * Fetches the best-seller list page by page and records statistic events, each by passing its
 * arguments straight to the store service and returning that observable for a caller to subscribe
 * to.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoSeller;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract.IPushTodayContract;

import io.reactivex.Observable;

public class PushTodayModel extends BaseModel implements IPushTodayContract.Model {
    @Override
    public Observable<BaseHttpResult<HomeInfoSeller>> getListBestSeller(int offset, int limit, String sort) {
        // The sort string is forwarded unchanged after offset and limit, so the values it accepts
        // are set by the service.
        return RetrofitUtils.getStoreService().getListBestSeller(offset, limit, sort);
    }

    @Override
    public Observable<BaseHttpResult<Object>> addStatisticRecord(String pageId, String key, String action, String referer, String userId, int count) {
        return RetrofitUtils.getStoreService().addStatisticRecord(pageId, key, action, referer, userId,count);
    }
}
