/*
 * Fetches one page of a user's material items from the material service for IMyMaterialContract.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IMyMaterialContract;

import io.reactivex.Observable;

import java.util.List;

public class MyMaterialModel extends BaseModel implements IMyMaterialContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MaterialBean>>> getList(String userId, int page, int pageSize) {
        // userId, page and pageSize are passed through unchanged.
        return RetrofitUtils.getMaterialService().getUserMaterialList(userId, page, pageSize);
    }

}
