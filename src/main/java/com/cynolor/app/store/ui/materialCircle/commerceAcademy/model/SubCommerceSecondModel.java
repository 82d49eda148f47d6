/*
 * Model for the academy's second level, built on CountModel so the count-contract calls stay
 * available; both methods forward to the store service and return its Observable for
 * SubCommerceSecondPresenter to compose and subscribe.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.CountModel;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract.ISubCommerceSecondContract;

import io.reactivex.Observable;

import java.util.List;

public class SubCommerceSecondModel extends CountModel implements ISubCommerceSecondContract.Model {
    @Override
    public Observable<BaseHttpResult<List<MaterialEntity>>> getMaterialData(long tabId, int pageIndex, int pageSize) {
        return RetrofitUtils.getStoreService().getMaterialList(tabId, pageIndex, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> updateStudyStatus(long materialId) {
        return RetrofitUtils.getStoreService().updateStudyStatus(materialId);
    }

}
