/*
 * Implements the college channel model as thin pass-throughs. Each method returns the Observable
 * from RetrofitUtils.getDynamicService() for the matching endpoint, with no threading, caching or
 * error handling, so scheduling and result checks fall to the presenter.
 */
package com.cynolor.app.store.ui.tabStrategy.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabFind.entity.CollegeChannel;
import com.cynolor.app.store.ui.tabStrategy.contract.IBusinessCollege2Contract;

import io.reactivex.Observable;

import java.util.List;

public class BusinessCollege2Model extends BaseModel implements IBusinessCollege2Contract.Model {

    @Override
    public Observable<BaseHttpResult<List<CollegeChannel>>> getBussinessCollegeChannel(String channelId) {
        return RetrofitUtils.getDynamicService().getBussinessCollegeChannel(channelId);
    }

    @Override
    public Observable<BaseHttpResult<BussinessCollegeArticle>> getBussinessArticleDetail(long id) {
        // Calls the service method spelled getBussinessCollegeArtcile, with the article id passed
        // through unchanged.
        return RetrofitUtils.getDynamicService().getBussinessCollegeArtcile(id);
    }
}
