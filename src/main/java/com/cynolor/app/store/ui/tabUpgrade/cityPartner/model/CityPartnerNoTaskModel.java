/*
 * Provides the task lookup and the no-task submission by delegating each to a store-service method
 * that takes no arguments.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.earning.CityPartnerTask;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.ICityPartnerNoTaskContract;

import io.reactivex.Observable;

public class CityPartnerNoTaskModel extends BaseModel implements ICityPartnerNoTaskContract.Model {
    @Override
    public Observable<BaseHttpResult<CityPartnerTask>> getTaskInfo() {
        return RetrofitUtils.getStoreService().getCityPartnerTask();
    }

    @Override
    public Observable<BaseHttpResult> submitNoTask() {
        // Returns a raw BaseHttpResult, so callers can read only its success flag and not a typed
        // payload.
        return RetrofitUtils.getStoreService().submitCityPartnerTask();
    }
}
