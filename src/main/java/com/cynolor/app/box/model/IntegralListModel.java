/*
 * Model that fetches a page of point details of a given type from the store service, with the page
 * size fixed at 10.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.box.contract.IIntegralListContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class IntegralListModel extends BaseModel implements IIntegralListContract.Model {
    @Override
    public Observable<BaseHttpResult<BoxIntegralType>> getIntegralList(int page, int type) {
        // Calls the same endpoint as IncomeDetailModel.getVerifyList.
        return RetrofitUtils.getStoreService().getDetailList(page, 10, type);
    }
}
