/*
 * Model that passes a trade id to the BHS service's tradeBack call and returns the Observable,
 * whose payload is typed only as Object.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSFindOrdersContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class BHSFindOrdersModel extends BaseModel implements IBHSFindOrdersContract.Model {

    @Override
    public Observable<BaseHttpResult<Object>> tradeBack(String tradeId) {
        // tradeId is forwarded untouched, with no null or empty check here.
        return RetrofitUtils.getBHSService().tradeBack(tradeId);
    }
}
