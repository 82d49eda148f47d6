/*
 * Supplies zone codes by returning the account service's paged request without changes; the
 * presenter adds the schedulers and the observer before any result is delivered to the view.
 */
package com.cynolor.app.store.ui.address.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.ZoneCode;
import com.cynolor.app.store.ui.address.contract.IZoneCodeContract;

import io.reactivex.Observable;

import java.util.List;

public class ZoneCodeModel extends BaseModel implements IZoneCodeContract.Model {


    @Override
    public Observable<BaseHttpResult<List<ZoneCode>>> getZoneCodesList(int page, int pageSize) {
        return RetrofitUtils.getAccountService().getZoneCodeList(page, pageSize);
    }
}
