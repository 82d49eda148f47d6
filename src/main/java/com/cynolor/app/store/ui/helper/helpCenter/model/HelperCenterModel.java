/*
 * Fetches the commission home summary from the helper service, with no parameters, and returns the
 * Observable unsubscribed for HelperCenterPresenter to schedule and consume.
 */
package com.cynolor.app.store.ui.helper.helpCenter.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.CommissionHome;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCenterContract;

import io.reactivex.Observable;

public class HelperCenterModel extends BaseModel implements IHelperCenterContract.Model {

    @Override
    public Observable<BaseHttpResult<CommissionHome>> getCommissionHome() {
        return RetrofitUtils.getHelperService().getCommissionHome();
    }
}
