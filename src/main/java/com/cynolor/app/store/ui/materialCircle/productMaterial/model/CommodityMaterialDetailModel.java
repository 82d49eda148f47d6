/*
 * Supplies the commodity material detail request by returning the store service's
 * getMaterialDetail Observable for the given id as it is, without subscribing, scheduling or
 * unwrapping it; the presenter does all three.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.ICommodityMaterialDetailContract;

import io.reactivex.Observable;

public class CommodityMaterialDetailModel extends BaseModel implements ICommodityMaterialDetailContract.Model {
    @Override
    public Observable<BaseHttpResult<MaterialEntity>> getMaterialDetail(long materialId) {
        return RetrofitUtils.getStoreService().getMaterialDetail(materialId);
    }
}
