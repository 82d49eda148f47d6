/*
 * Hands a phone number to the helper service's submitZone call and returns its Observable
 * unchanged, so AddZonePresenter decides how it is scheduled and how the result reaches the view.
 */
package com.cynolor.app.store.ui.helper.myZone.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.helper.myZone.contract.IAddZoneContract;

import io.reactivex.Observable;

public class AddZoneModel extends BaseModel implements IAddZoneContract.Model {


    @Override
    public Observable<BaseHttpResult> submitZone(String phone) {
        return RetrofitUtils.getHelperService().submitZone(phone);
    }
}
