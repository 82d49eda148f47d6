/*
 * Implements IDynamicContract.Model by returning the dynamic service's getDynamicList Observable
 * as is. The contract's getDynamicListInfo maps to that service call, and no parameters, mapping
 * or scheduling are added.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.Dynamic;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IDynamicContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class DynamicModel extends BaseModel implements IDynamicContract.Model {
    @Override
    public Observable<BaseHttpResult<Dynamic>> getDynamicListInfo() {
        return RetrofitUtils.getDynamicService().getDynamicList();
    }
}
