/*
 * Supplies the income-detail list for BaseIncomeDetialPresenter by handing a prebuilt query map to
 * the helper service's getIncome call. The resulting Observable goes back without any
 * transformation.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.IncomeItem;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseIncomeDetialContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BaseIncomeDetialModel extends BaseModel implements IBaseIncomeDetialContract.Model {


    @Override
    public Observable<BaseHttpResult<List<IncomeItem>>> getIncomeList(Map<String, Object> params) {
        // The map is passed through untouched, so the presenter that builds it alone decides which
        // filter keys reach the request.
        return RetrofitUtils.getHelperService().getIncome(params);
    }
}
