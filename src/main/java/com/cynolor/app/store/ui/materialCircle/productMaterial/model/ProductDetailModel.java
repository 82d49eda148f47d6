/*
 * Adds a detail fetch to CountModel: getData passes its argument straight to the store service's
 * getMaterialDetail and returns that Observable, so the value named common is used as a material
 * id.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.CountModel;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.IProductDetailContract;

import io.reactivex.Observable;

public class ProductDetailModel extends CountModel implements IProductDetailContract.Model {
    @Override
    public Observable<BaseHttpResult<MaterialEntity>> getData(long common) {
        return RetrofitUtils.getStoreService().getMaterialDetail(common);
    }
}
