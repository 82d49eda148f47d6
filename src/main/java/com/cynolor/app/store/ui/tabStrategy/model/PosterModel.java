/*
 * Implements the poster model by forwarding to the same dynamic service calls that the college tab
 * model uses, and returns their Observables for the presenter to subscribe to.
 */
package com.cynolor.app.store.ui.tabStrategy.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;
import com.cynolor.app.store.ui.tabStrategy.contract.IPosterContract;

import io.reactivex.Observable;

public class PosterModel extends BaseModel implements IPosterContract.Model {
    @Override
    public Observable<BaseHttpResult<BussinessCollegeSearch>> getList(String channelId, int page, int page_size) {
        // An empty string goes in the sort slot here, whereas the tab model sends the sort column
        // number as text.
        return RetrofitUtils.getDynamicService().getBussinessCollegeList(channelId, "", page, page_size);
    }

    @Override
    public Observable<BaseHttpResult<Integer>> getCounter(String typeVideo, long id) {
        return RetrofitUtils.getDynamicService().getCounter(typeVideo, 4, id);
    }
}
