/*
 * Model for the withdraw-deposit screen that requests one page of commission take records from the
 * BHS service.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSWithdrawDepositContract;
import com.cynolor.app.bhs.entity.BHSCommissionTakeRecord;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class BHSWithdrawDepositModel extends BaseModel implements IBHSWithdrawDepositContract.Model {

    @Override
    public Observable<BaseHttpResult<BHSCommissionTakeRecord>> getCommissionTakeList(int pageNo, int pageSize) {
        // pageNo and pageSize are plain ints, so they cannot be null, and the caller chooses the
        // page.
        return RetrofitUtils.getBHSService().getCommissionTakeList(pageNo,pageSize);
    }


}
