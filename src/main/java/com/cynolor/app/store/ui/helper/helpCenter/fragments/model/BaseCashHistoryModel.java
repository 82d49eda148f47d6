/*
 * Supplies the withdrawal-history data for the cash-history presenter. It forwards the page
 * number, page size and status unchanged to the account service's getCashHistory call. The
 * service's Observable is returned as is, for the presenter to schedule and subscribe to.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.WithDraw;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseCashHistoryContract;

import io.reactivex.Observable;

import java.util.List;

public class BaseCashHistoryModel extends BaseModel implements IBaseCashHistoryContract.Model {

    @Override
    public Observable<BaseHttpResult<List<WithDraw>>> getCashHistory(int page_no, int page_size, int status) {
        return RetrofitUtils.getAccountService().getCashHistory(page_no, page_size, status);
    }
}
