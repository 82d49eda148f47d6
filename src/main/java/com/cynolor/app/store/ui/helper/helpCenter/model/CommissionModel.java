/*
 * Fetches one page of commission records for the commission screen, choosing between two
 * helper-service endpoints by a state flag. Both calls pass the same five fields from the request
 * body, so the body has to be non-null.
 */
package com.cynolor.app.store.ui.helper.helpCenter.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.entity.requ.CommissionRequestBody;
import com.cynolor.app.store.ui.helper.helpCenter.contract.ICommissionContract;

import io.reactivex.Observable;

public class CommissionModel extends BaseModel implements ICommissionContract.Model {

    @Override
    public Observable<BaseHttpResult<Commission>> getCommission(int state, CommissionRequestBody body) {
        // State 0 selects ordinary commissions; any other value selects the refunds endpoint, e.g.
        // state 1 and state -1 both call getCommissionRefunds.
        if (state == 0) {
            return RetrofitUtils.getHelperService().getCommission(body.getLimit(), body.getOffset(), body.getStatus(), body.getStart_time(), body.getEnd_time());
        } else {
            return RetrofitUtils.getHelperService().getCommissionRefunds(body.getLimit(), body.getOffset(), body.getStatus(), body.getStart_time(), body.getEnd_time());
        }
    }
}
