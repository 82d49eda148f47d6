/*
 * Serves a tab's paged material list, filtered by type, category and sort order, plus a paged
 * recommended list. Both return the service Observable unchanged.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialListContract;

import io.reactivex.Observable;

import java.util.List;

public class MaterialListModel extends BaseModel implements IMaterialListContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MaterialBean>>> getList(int type, int classifyId, String sortWay, int page, int pageSize) {
        // classifyId is turned into text by concatenation, so classifyId 12 is sent as "12".
        return RetrofitUtils.getMaterialService().getTabMaterialList(type, classifyId + "", sortWay, page, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<List<MaterialBean>>> getLikeList(int page, int pageSize) {
        return RetrofitUtils.getMaterialService().getRecommondMaterialList(page, pageSize);
    }
}
