/*
 * Fetches commission data for the commission presenter. The tag argument picks either the
 * commission call or the commission-refunds call on the helper service. Both calls receive the
 * same paging, status and time-range fields read from the request body.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.entity.requ.CommissionRequestBody;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.ICommissionContract;

import io.reactivex.Observable;

public class CommissionModel extends BaseModel implements ICommissionContract.Model {

    @Override
    public Observable<BaseHttpResult<Commission>> getCommission(int tag, CommissionRequestBody entity) {
        // Only a tag of exactly 0 selects getCommission. Any other value, such as 1 or -1, falls
        // through to getCommissionRefunds. Both branches call getters on entity, so it must not be
        // null.
        if (tag == 0) {
            return RetrofitUtils.getHelperService().getCommission(
                    entity.getLimit(), entity.getOffset(),
                    entity.getStatus(),
                    entity.getStart_time(), entity.getEnd_time());
        } else {
            return RetrofitUtils.getHelperService().getCommissionRefunds(entity.getLimit(), entity.getOffset(), entity.getStatus(), entity.getStart_time(), entity.getEnd_time());
        }
    }
}
