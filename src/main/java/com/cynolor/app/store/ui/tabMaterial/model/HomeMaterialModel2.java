/*
 * Provides the home payload and category list for the second home contract. It issues the same two
 * requests as HomeMaterialModel and returns each Observable unchanged.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IHomeMaterialContract2;

import io.reactivex.Observable;

import java.util.List;

public class HomeMaterialModel2 extends BaseModel implements IHomeMaterialContract2.Model {

    @Override
    public Observable<BaseHttpResult<HomeMaterialBean>> getHome() {
        return RetrofitUtils.getMaterialService().getHome();
    }

    @Override
    public Observable<BaseHttpResult<List<MaterialClassify>>> getCategory() {
        // Uses getHomeTabChild(1), identical to HomeMaterialModel.getCategory.
        return RetrofitUtils.getMaterialService().getHomeTabChild(1);
    }
}
