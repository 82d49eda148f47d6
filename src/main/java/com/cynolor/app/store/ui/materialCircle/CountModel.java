/*
 * Model half of the count contract: it passes the prepared request body straight to the store
 * service's updateMaterialCount call and returns that observable unchanged, leaving scheduling and
 * subscription to the presenter.
 */
package com.cynolor.app.store.ui.materialCircle;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialCountEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CountModel extends BaseModel implements ICountContract.Model {

    @Override
    public Observable<BaseHttpResult<MaterialCountEntity>> updateMaterialCount(RequestBody mRequestBody) {
        return RetrofitUtils.getStoreService().updateMaterialCount(mRequestBody);
    }
}
