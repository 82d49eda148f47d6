/*
 * Model for the income-settlement details screen that spreads a commission-record request body
 * into five service arguments and returns the resulting Observable.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSIncomeSettlementDetailsContract;
import com.cynolor.app.bhs.activity.model.requseBody.BHSCommissionTakeRequestBody;
import com.cynolor.app.bhs.entity.BHSTrade;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class BHSIncomeSettlementDetailsModel extends BaseModel implements IBHSIncomeSettlementDetailsContract.Model {
    @Override
    public Observable<BaseHttpResult<BHSTrade>>   getCommissionRecordList(BHSCommissionTakeRequestBody bHSCommissionTakeRequestBody) {
        // Reads settleStatus, startTime, endTime, pageNo and pageSize in that order; a null body
        // throws NullPointerException before the request is made.
        return RetrofitUtils.getBHSService().getCommissionRecordList(bHSCommissionTakeRequestBody.settleStatus,bHSCommissionTakeRequestBody.startTime,bHSCommissionTakeRequestBody.endTime,bHSCommissionTakeRequestBody.pageNo,bHSCommissionTakeRequestBody.pageSize);
    }

}
