/*
 * Supplies the area-submission request by forwarding all six strings, in the same order, to the
 * store service from RetrofitUtils.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.ICityPartnerAreaContract;

import io.reactivex.Observable;

public class CityPartnerAreaModel extends BaseModel implements ICityPartnerAreaContract.Model {
    @Override
    public Observable<BaseHttpResult> submitArea(String province, String city, String area, String detail, String phone_number, String mobile_code) {
        // Builds a new Observable on each call, and nothing is sent until the presenter
        // subscribes.
        return RetrofitUtils.getStoreService().submitPartnerArea(province, city, area, detail, phone_number, mobile_code);
    }
}
