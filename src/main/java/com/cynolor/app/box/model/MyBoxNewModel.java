/*
 * Model for the my-box screen with two separate store-service reads, point info and box user info.
 * Each returns its own Observable, with no shared state or required order.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.box.bean.BoxUserInfo;
import com.cynolor.app.box.bean.IntegralInfo;
import com.cynolor.app.box.contract.IMyBoxNewContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class MyBoxNewModel extends BaseModel implements IMyBoxNewContract.Model {
    @Override
    public Observable<BaseHttpResult<IntegralInfo>> getIntegralInfo() {
        return RetrofitUtils.getStoreService().checkIntegralInfo();
    }

    @Override
    public Observable<BaseHttpResult<BoxUserInfo>> getUserInfo() {
        return RetrofitUtils.getStoreService().getBoxUserInfo();
    }

}
