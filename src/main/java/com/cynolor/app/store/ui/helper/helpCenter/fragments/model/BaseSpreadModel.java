/*
 * Supplies the spread-list data for BaseSpreadPresenter by forwarding a prebuilt parameter map to
 * the helper service's getSpreadList call. The Observable is returned unchanged.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.SpreadItem;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseSpreadContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BaseSpreadModel extends BaseModel implements IBaseSpreadContract.Model {

    @Override
    public Observable<BaseHttpResult<List<SpreadItem>>> getSereadList(Map<String, Object> params) {
        // The method name keeps its own spelling from the contract, while the service method it
        // calls is getSpreadList.
        return RetrofitUtils.getHelperService().getSpreadList(params);
    }
}
