/*
 * Builds the paged product request for a material, passing page index and size through from the
 * presenter.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.ProductEntity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.ISubProductMaterialContract;

import io.reactivex.Observable;

import java.util.List;

public class SubProductMaterialModel extends BaseModel implements ISubProductMaterialContract.Model {

    @Override
    public Observable<BaseHttpResult<List<ProductEntity>>> getProductData(long materialId, int pageIndex, int pageSize) {
        // The fourth argument is read from the cache under the key tag_cacheuid on each call, so a
        // change to that cached value applies to the next page request.
        return RetrofitUtils.getStoreService().getProductList(materialId, pageIndex, pageSize, BsnlCacheSDK.getString("tag_cacheuid"));
    }
}
