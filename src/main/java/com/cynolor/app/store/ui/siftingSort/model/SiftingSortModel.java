/*
 * Supplies the category list for the sifting screen by delegating straight to the store web
 * service. It does no caching or transformation, so each call starts a new request observable.
 */
package com.cynolor.app.store.ui.siftingSort.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.CategoryRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.cynolor.app.store.ui.siftingSort.contract.ISiftingSortContract;

import io.reactivex.Observable;

import java.util.List;

public class SiftingSortModel extends BaseModel implements ISiftingSortContract.Model {
    @Override
    public Observable<BaseHttpResult<List<Category>>> getGoodsCategoryList(CategoryRequestBody body) {
        // Only parent_id is taken from the request body; any other fields it carries never reach
        // the service.
        return RetrofitUtils.getStoreService().getGoodsCategoryList(body.parent_id);
    }
}
