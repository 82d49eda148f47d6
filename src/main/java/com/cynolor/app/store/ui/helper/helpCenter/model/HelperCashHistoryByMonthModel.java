/*
 * Sends a prebuilt query map to the helper service's withdraw-order list call and returns the
 * Observable without subscribing.
 */
package com.cynolor.app.store.ui.helper.helpCenter.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.IncomeItem;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashHistoryByMonthContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class HelperCashHistoryByMonthModel extends BaseModel implements IHelperCashHistoryByMonthContract.Model {

    /**
     * The map goes through unchanged; HelperCashHistoryByMonthPresenter.getOrderList builds it and
     * leaves out keys whose values it treats as unset.
     */
    @Override
    public Observable<BaseHttpResult<List<IncomeItem>>> getWithDrawOrderList(Map<String, Object> params) {
        return RetrofitUtils.getHelperService().getWithDrawOrderList(params);
    }
}
