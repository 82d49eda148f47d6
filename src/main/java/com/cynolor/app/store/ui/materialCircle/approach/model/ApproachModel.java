/*
 * Supplies the tab list for a given id straight from the store service's getMaterialTab call; the
 * returned observable is neither scheduled nor subscribed here, which the presenter does.
 */
package com.cynolor.app.store.ui.materialCircle.approach.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.ui.materialCircle.approach.contract.IApproachContract;

import io.reactivex.Observable;

import java.util.List;

public class ApproachModel extends BaseModel implements IApproachContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MaterialTab>>> getMaterialTab(long id) {
        return RetrofitUtils.getStoreService().getMaterialTab(id);
    }
}
