/*
 * Fetches material detail for the description screen by handing the material id to the store
 * service's getMaterialDetail and returning its Observable unchanged; the presenter subscribes,
 * schedules it and unwraps the result.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.IProductDescriptionContract;

import io.reactivex.Observable;

public class ProductDescriptionModel extends BaseModel implements IProductDescriptionContract.Model {
    @Override
    public Observable<BaseHttpResult<MaterialEntity>> getMaterialDetail(long materialId) {
        return RetrofitUtils.getStoreService().getMaterialDetail(materialId);
    }
}
