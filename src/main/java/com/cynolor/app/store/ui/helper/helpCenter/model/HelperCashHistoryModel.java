/*
 * Loads one page of cash-withdrawal history from the account service for
 * HelperCashHistoryPresenter.
 */
package com.cynolor.app.store.ui.helper.helpCenter.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.WithDraw;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashHistoryContract;

import io.reactivex.Observable;

import java.util.List;

public class HelperCashHistoryModel extends BaseModel implements IHelperCashHistoryContract.Model {

    @Override
    public Observable<BaseHttpResult<List<WithDraw>>> getCashHistory(int page, int pageSize) {
        // The third argument is fixed at 1 on every call, so callers choose only the page and the
        // page size.
        return RetrofitUtils.getAccountService().getCashHistory(page, pageSize, 1);
    }
}
