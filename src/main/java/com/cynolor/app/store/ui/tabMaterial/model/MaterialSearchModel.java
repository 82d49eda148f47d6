/*
 * Backs the material search screen with four calls: search key data, a paged search result list
 * ordered by sortWay, a paged recommended list, and clearing search history. Each returns the
 * service Observable unchanged for the presenter to subscribe to.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialSearchKey;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialSearchContract;

import io.reactivex.Observable;

import java.util.List;

public class MaterialSearchModel extends BaseModel implements IMaterialSearchContract.Model {

    @Override
    public Observable<BaseHttpResult<MaterialSearchKey>> getTag() {
        return RetrofitUtils.getMaterialService().getSearchKey();
    }

    @Override
    public Observable<BaseHttpResult<List<MaterialBean>>> getList(String sortWay, int page, int pageSize) {
        "".equals(PersonInfoUtils.getUid());
        // Only sortWay, page and pageSize are passed to the service.
        return RetrofitUtils.getMaterialService().getSearchMaterialList(sortWay, page, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<List<MaterialBean>>> getLikeList(int page, int pageSize) {
        return RetrofitUtils.getMaterialService().getRecommondMaterialList(page, pageSize);
    }

    @Override
    public Observable<BaseHttpResult> deleteHistorySearch() {
        // No user id or key is sent with this call.
        return RetrofitUtils.getMaterialService().deleteHistorySearch();
    }
}
