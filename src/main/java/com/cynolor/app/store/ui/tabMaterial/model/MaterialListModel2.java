/*
 * Serves the same paged tab list and recommended list as MaterialListModel, plus the home payload,
 * for the second list contract. Every method returns the material service Observable unchanged.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialListContract2;

import io.reactivex.Observable;

import java.util.List;

public class MaterialListModel2 extends BaseModel implements IMaterialListContract2.Model {

    @Override
    public Observable<BaseHttpResult<List<MaterialBean>>> getList(int type, int classifyId, String sortWay, int page, int pageSize) {
        // classifyId is concatenated into a String, so 7 is sent as "7". type, sortWay and paging
        // pass through as given.
        return RetrofitUtils.getMaterialService().getTabMaterialList(type, classifyId + "", sortWay, page, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<List<MaterialBean>>> getLikeList(int page, int pageSize) {
        return RetrofitUtils.getMaterialService().getRecommondMaterialList(page, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<HomeMaterialBean>> getHome() {
        // Same getHome request that both home models use.
        return RetrofitUtils.getMaterialService().getHome();
    }
}
