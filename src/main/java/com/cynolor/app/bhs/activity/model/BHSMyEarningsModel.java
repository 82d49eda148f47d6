/*
 * Model for the my-earnings screen offering two independent BHS service calls: the commission
 * account and a prepare list bounded by a start and an end time.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSMyEarningsContract;
import com.cynolor.app.bhs.entity.BHSCommissionAccountEntity;
import com.cynolor.app.bhs.entity.PrepareCommission;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class BHSMyEarningsModel extends BaseModel implements IBHSMyEarningsContract.Model {

    @Override
    public Observable<BaseHttpResult<BHSCommissionAccountEntity>> getCommissionAccount() {
        return RetrofitUtils.getBHSService().getCommissionAccount();
    }

    @Override
    public Observable<BaseHttpResult<List<PrepareCommission>>> getPrepareList(String startTime, String endTime) {
        // Both time bounds are Strings passed through unparsed, so their format is whatever the
        // service accepts.
        return RetrofitUtils.getBHSService().getPrepareList(startTime, endTime);
    }
}
