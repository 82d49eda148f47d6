/*
 * Requests the account's cash information from the account service, with no parameters, and
 * returns the Observable for HelperCashPresenter to schedule and subscribe.
 */
package com.cynolor.app.store.ui.helper.helpCenter.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.CashInfo;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashContract;

import io.reactivex.Observable;

public class HelperCashModel extends BaseModel implements IHelperCashContract.Model {

    @Override
    public Observable<BaseHttpResult<CashInfo>> getCashInfo() {
        return RetrofitUtils.getAccountService().getCashInfo();
    }
}
