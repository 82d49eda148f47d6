/*
 * Supplies the fan-list request for the presenter by passing the already built request body
 * straight to the commission Retrofit service and returning its Observable unchanged, so
 * scheduling and result handling stay with the caller.
 */
package com.cynolor.app.store.ui.tabMy.bxFans.model;

import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.BxFans;
import com.cynolor.app.store.ui.tabMy.bxFans.contract.IBxFansContract;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class BxFansModel extends BaseModel implements IBxFansContract.Model {

    @Override
    public Observable<BaseHttpResult<BxFans>> getBxfansList(RequestBody requestBody) {
        return CommissionRetrofitUtils.getService().getBxfansList(requestBody);
    }
}
