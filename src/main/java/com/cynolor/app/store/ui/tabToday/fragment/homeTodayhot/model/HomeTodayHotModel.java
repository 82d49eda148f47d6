/*
 * Implements the Model by handing every request to the store service from RetrofitUtils and
 * returning its Observable as is. Scheduling, lifecycle binding and result handling are all left
 * to the presenter that subscribes.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.contract.IHomeTodayHotContract;

import io.reactivex.Observable;

import java.util.List;

public class HomeTodayHotModel extends BaseModel implements IHomeTodayHotContract.Model {
    @Override
    public Observable<BaseHttpResult<HomeInfo>> getHomeListInfo() {
        return RetrofitUtils.getStoreService().getHomeListInfo();
    }

    @Override
    public Observable<BaseHttpResult<List<MessageStatistics>>> getMessageStatistics() {
        return RetrofitUtils.getStoreService().getMessageStatistics();
    }

    @Override
    public Observable<BaseHttpResult<HomeInfoV5>> getHomeInfoV5() {
        return RetrofitUtils.getStoreService().getHomeInfoV5();
    }

    @Override
    public Observable<BaseHttpResult<SearchRecommend>> getRecommendList() {
        // The contract's getRecommendList maps onto the service's getSearchRecommend, so a rename
        // on either side must keep this pairing.
        return RetrofitUtils.getStoreService().getSearchRecommend();
    }
}
