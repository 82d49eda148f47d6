/*
 * Fetches one page of material items from the received-praise endpoint and returns the Retrofit
 * Observable unchanged for the caller to subscribe to.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IGetPraiseContract;

import io.reactivex.Observable;

import java.util.List;

public class GetPraiseModel extends BaseModel implements IGetPraiseContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MaterialBean>>> getList(int page, int pageSize) {
        return RetrofitUtils.getMaterialService().getReceivedPraiseList(page, pageSize);
    }
}
