/*
 * Loads the material category list for the classify contract through the material service.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialClassifyContract;

import io.reactivex.Observable;

import java.util.List;

public class MaterialClassifyModel extends BaseModel implements IMaterialClassifyContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MaterialClassify>>> getList(int page, int pageSize) {
        // Makes the same getHomeTabChild(1) call that the home models use for their categories.
        return RetrofitUtils.getMaterialService().getHomeTabChild(1);
    }
}
