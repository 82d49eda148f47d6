/*
 * Implements the contract's model by forwarding each request to the Retrofit service from
 * RetrofitUtils.getDynamicService and returning its Observable unchanged. No scheduling or error
 * mapping is applied here, so subscribers handle threading and failures.
 */
package com.cynolor.app.store.ui.tabFind.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabFind.contract.IMaterialContract;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;
import com.cynolor.app.store.ui.tabFind.entity.MaterialCategory;
import com.cynolor.app.store.ui.tabFind.entity.requ.BussinessCollegeMaterialRequestBody;

import io.reactivex.Observable;

import java.util.List;

public class MaterialModel extends BaseModel implements IMaterialContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MaterialCategory>>> getBusinessCollegeGroup(String channelId) {
        return RetrofitUtils.getDynamicService().getBusinessCollegeGroup(channelId);
    }

    @Override
    public Observable<BaseHttpResult<BussinessCollegeSearch>> getBusinessCollegeMaterial(BussinessCollegeMaterialRequestBody body) {
        // Only channelId, groupId, tagId, keyword, orderBy, pageNum and pageSize reach the
        // service, so id, type and platformType in the body are not sent. A null body throws
        // NullPointerException.
        return RetrofitUtils.getDynamicService().getBusinessCollegeMaterial(body.channelId, body.groupId, body.tagId, body.keyword, body.orderBy, body.pageNum, body.pageSize);
    }

    @Override
    public Observable<BaseHttpResult<Integer>> doBusinessCollegeCounter(String id, int type, String operation) {
        return RetrofitUtils.getDynamicService().doBusinessCollegeCounter(id, type, operation);
    }
}
