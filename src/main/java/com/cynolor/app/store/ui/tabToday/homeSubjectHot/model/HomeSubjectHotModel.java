/*
 * Fetches subject details and goods-activity data from the store service. Each call forwards the
 * request body's limit, offset and subject_id and returns the Observable without subscribing,
 * leaving threading and lifecycle to the caller.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectHot.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.contract.IHomeSubjectHotContract;

import io.reactivex.Observable;

public class HomeSubjectHotModel extends BaseModel implements IHomeSubjectHotContract.Model {
    @Override
    public Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(SubjectRequestBody requestBody) {
        return RetrofitUtils.getStoreService().getSubjectDetail(requestBody.getLimit(), requestBody.getOffset(), requestBody.getSubject_id());
    }

    @Override
    public Observable<BaseHttpResult<SubjectInfo>> getGoodsActivity(SubjectRequestBody requestBody) {
        // Takes the same arguments as getSubjectDetail but calls a different service endpoint;
        // both yield a SubjectInfo result.
        return RetrofitUtils.getStoreService().getGoodsActivity(requestBody.getLimit(), requestBody.getOffset(), requestBody.getSubject_id());
    }
}
