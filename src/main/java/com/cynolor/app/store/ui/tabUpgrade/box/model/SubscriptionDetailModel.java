/*
 * Revokes a subscription record by id with a remark through the store service. The reply carries
 * only a Boolean, which this class passes back without reading.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.ISubscriptionDetailContract;

import io.reactivex.Observable;

public class SubscriptionDetailModel extends BaseModel implements ISubscriptionDetailContract.Model {

    @Override
    public Observable<BaseHttpResult<Boolean>> revoke(int id, String remark) {
        return RetrofitUtils.getStoreService().revokeSubscribe(id, remark);
    }

}
