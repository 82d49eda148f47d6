/*
 * Model for the create-share screen that forwards one share-content request to the BHS service and
 * returns its Observable without subscribing, so the caller decides when the call runs.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSCreateShareContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class BHSCreateShareModel extends BaseModel implements IBHSCreateShareContract.Model {
    @Override
    public Observable<BaseHttpResult<String>> getShareContent() {
        return RetrofitUtils.getBHSService().getShareContent();
    }
}
