/*
 * Model for the top-level tab request: it returns the store service's Observable unchanged and
 * leaves scheduler composition and subscription to CommerceAcademyPresenter.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract.ICommerceAcademyContract;

import io.reactivex.Observable;

import java.util.List;

public class CommerceAcademyModel extends BaseModel implements ICommerceAcademyContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MaterialTab>>> getMaterialTab(long materialId) {
        return RetrofitUtils.getStoreService().getMaterialTab(materialId);
    }
}
