/*
 * Provides the two requests behind the material home screen, the home payload and the category
 * list. Each returns the material service's Observable unchanged.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IHomeMaterialContract;

import io.reactivex.Observable;

import java.util.List;

public class HomeMaterialModel extends BaseModel implements IHomeMaterialContract.Model {

    @Override
    public Observable<BaseHttpResult<HomeMaterialBean>> getHome() {
        return RetrofitUtils.getMaterialService().getHome();
    }

    @Override
    public Observable<BaseHttpResult<List<MaterialClassify>>> getCategory() {
        // Categories come from getHomeTabChild with the fixed argument 1, the same call
        // MaterialClassifyModel makes.
        return RetrofitUtils.getMaterialService().getHomeTabChild(1);
    }
}
