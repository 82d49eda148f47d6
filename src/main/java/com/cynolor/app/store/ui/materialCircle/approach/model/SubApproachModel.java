/*
 * Inherits the count update from CountModel and adds the paged list request, passing id, page
 * index and page size unchanged to the store service's getMaterialList call and returning its
 * observable.
 */
package com.cynolor.app.store.ui.materialCircle.approach.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.CountModel;
import com.cynolor.app.store.ui.materialCircle.approach.contract.ISubApproachContract;

import io.reactivex.Observable;

import java.util.List;

public class SubApproachModel extends CountModel implements ISubApproachContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MaterialEntity>>> getMaterialData(long id, int pageIndex, int pageSize) {
        return RetrofitUtils.getStoreService().getMaterialList(id, pageIndex, pageSize);
    }
}
