/*
 * Model that fetches point types with a single store-service call and returns its Observable
 * unchanged.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.box.contract.IIntegralDetailContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class IntegralDetailModel extends BaseModel implements IIntegralDetailContract.Model {
    @Override
    public Observable<BaseHttpResult<BoxIntegralType>> getIntegralType() {
        return RetrofitUtils.getStoreService().getIntegralType();
    }

}
