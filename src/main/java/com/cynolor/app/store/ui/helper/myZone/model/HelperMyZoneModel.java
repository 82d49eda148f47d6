/*
 * Passes the zone screen's three requests straight to the helper service: submitting a phone
 * number, fetching one page of the zone list, and loading one person's data by uid. Each method
 * returns the service Observable untouched, and HelperMyZonePresenter subscribes to it.
 */
package com.cynolor.app.store.ui.helper.myZone.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.PersonData;
import com.cynolor.app.store.entity.resp.helper.ZoneItemCount;
import com.cynolor.app.store.ui.helper.myZone.contract.IHelperMyZoneContract;

import io.reactivex.Observable;

public class HelperMyZoneModel extends BaseModel implements IHelperMyZoneContract.Model {

    @Override
    public Observable<BaseHttpResult> submitZone(String phone) {
        return RetrofitUtils.getHelperService().submitZone(phone);
    }

    @Override
    public Observable<BaseHttpResult<ZoneItemCount>> getZoneList(int pageNo, int pageSize) {
        // pageNo and pageSize go to the service as given, with no range check here.
        return RetrofitUtils.getHelperService().getZoneList(pageNo, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<PersonData>> getPersonData(String uid) {
        return RetrofitUtils.getHelperService().getPersonData(uid);
    }
}
