/*
 * Fetches one material item by id, and a page of material list from the random-list endpoint,
 * filtered by tag, zhongCaoUserId and type.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialDetailsContract;

import io.reactivex.Observable;

import java.util.List;

public class MaterialDetailsModel extends BaseModel implements IMaterialDetailsContract.Model {

    @Override
    public Observable<BaseHttpResult<MaterialBean>> getDetail(String id) {
        return RetrofitUtils.getMaterialService().getMaterialDetail(id);
    }

    @Override
    public Observable<BaseHttpResult<List<MaterialBean>>> getList(String tag, String zhongCaoUserId, int type, int page, int pageSize) {
        // type 4 is requested from the server as type 2
        if (type == 4) {
            type = 2;
        }
        // Any type other than 4 reaches the service unchanged. For example, type 4 with page 1 is
        // sent as type 2, page 1.
        return RetrofitUtils.getMaterialService().getRandomMaterialList(tag, zhongCaoUserId, type, page, pageSize);
    }
}
