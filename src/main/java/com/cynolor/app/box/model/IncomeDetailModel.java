/*
 * Model for paged lists from the store service. Both methods fix the page size at 10, and the
 * caller chooses only the page and the filter.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.box.bean.BoxIncome;
import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.box.contract.IIncomeDetailContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class IncomeDetailModel extends BaseModel implements IIncomeDetailContract.Model {
    @Override
    public Observable<BaseHttpResult<List<BoxIncome>>> getIncomeList(int page, long startTime, long endTime) {
        // startTime and endTime are passed unchanged, with 10 as the page size.
        return RetrofitUtils.getStoreService().getIncomeList(page, 10, startTime, endTime);
    }

    @Override
    public Observable<BaseHttpResult<BoxIntegralType>> getVerifyList(int page, int type) {
        // Calls the same endpoint as IntegralListModel.getIntegralList, with the same fixed size.
        return RetrofitUtils.getStoreService().getDetailList(page, 10, type);
    }
}
