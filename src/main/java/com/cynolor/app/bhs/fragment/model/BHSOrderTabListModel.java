/*
 * Model side of the order-list contract. It passes the request body's platform, tradeStatus,
 * pageNum and pageSize as separate arguments to the service from RetrofitUtils, and returns that
 * Observable unchanged.
 */
package com.cynolor.app.bhs.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.model.requseBody.BHSOrderListRequestBody;
import com.cynolor.app.bhs.entity.BHSOrder;
import com.cynolor.app.bhs.fragment.contract.IBHSOrderTabListContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class BHSOrderTabListModel extends BaseModel implements IBHSOrderTabListContract.Model {

    @Override
    public Observable<BaseHttpResult<BHSOrder>> getTradeOrderList(BHSOrderListRequestBody body) {
        // No threading is applied here, because the presenter composes the schedulers onto this
        // Observable.
        return RetrofitUtils.getBHSService().getTradeOrderList(body.platform, body.tradeStatus, body.pageNum, body.pageSize);
    }
}
