/*
 * Supplies College data for IBusinessCollegeContract by returning the dynamic service's
 * getCollegeInfo Observable from RetrofitUtils unchanged. It adds no parameters, mapping or
 * threading, so subscription and scheduling rest with the caller.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.College;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IBusinessCollegeContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class BusinessCollegeModel extends BaseModel implements IBusinessCollegeContract.Model {
    @Override
    public Observable<BaseHttpResult<College>> getCollegeInfo() {
        return RetrofitUtils.getDynamicService().getCollegeInfo();
    }
}
