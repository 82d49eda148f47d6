/*
 * Implements the tab model by forwarding each request to the service from
 * RetrofitUtils.getDynamicService() and returning its Observable unchanged. Subscribing and thread
 * choice are left to the presenter.
 */
package com.cynolor.app.store.ui.tabStrategy.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;
import com.cynolor.app.store.ui.tabStrategy.contract.IBusinessCollegeTab2Contract;

import io.reactivex.Observable;

public class BusinessCollegeTab2Model extends BaseModel implements IBusinessCollegeTab2Contract.Model {

    @Override
    public Observable<BaseHttpResult<BussinessCollegeSearch>> getBussinessCollegeArticleList(String channelId, int sortColumn, int pageNum, int pageSize) {
        // The service takes the sort column as a String, so the int is turned into decimal text,
        // e.g. 2 becomes "2".
        return RetrofitUtils.getDynamicService().getBussinessCollegeList(channelId, sortColumn + "", pageNum, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<Integer>> getCounter(String typeVideo, long id) {
        // The second service argument is fixed at 4 for every counter request, while typeVideo and
        // id are passed through.
        return RetrofitUtils.getDynamicService().getCounter(typeVideo, 4, id);
    }

    @Override
    public Observable<BaseHttpResult<BussinessCollegeArticle>> getBussinessArticleDetail(long id) {
        return RetrofitUtils.getDynamicService().getBussinessCollegeArtcile(id);
    }
}
