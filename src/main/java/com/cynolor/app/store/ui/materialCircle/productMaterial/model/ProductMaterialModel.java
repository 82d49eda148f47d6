/*
 * Fetches the child tabs of a material by returning the store service's getMaterialChildTab
 * Observable for the id; ProductMaterialPresenter subscribes to it and passes the unwrapped list
 * to its view.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.IProductMaterialContract;

import io.reactivex.Observable;

import java.util.List;

public class ProductMaterialModel extends BaseModel implements IProductMaterialContract.Model {
    @Override
    public Observable<BaseHttpResult<List<MaterialTab>>> getMaterialTab(long materialId) {
        return RetrofitUtils.getStoreService().getMaterialChildTab(materialId);
    }
}
