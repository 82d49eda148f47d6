/*
 * Supplies the area-code list by returning the account service's getGlobalRegion Observable
 * unchanged. The request runs only when AreaCodePresenter subscribes to it.
 */
package com.cynolor.app.store.ui.login.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.GlobalRegion;
import com.cynolor.app.store.ui.login.contract.IAreaCodeContract;

import io.reactivex.Observable;

import java.util.List;

public class AreaCodeModel extends BaseModel implements IAreaCodeContract.Model {

    @Override
    public Observable<BaseHttpResult<List<GlobalRegion>>> getGlobalRegion() {
        return RetrofitUtils.getAccountService().getGlobalRegion();
    }


}
