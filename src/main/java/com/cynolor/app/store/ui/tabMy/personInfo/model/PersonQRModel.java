/*
 * Model for the QR screen. submitQR posts the given map through the same account-service
 * updateInfo call used for profile edits, and getQrHelper fetches an H5Link from the account
 * service. Both return unsubscribed observables.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.H5Link;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IPersonQRContract;

import io.reactivex.Observable;

import java.util.Map;

public class PersonQRModel extends BaseModel implements IPersonQRContract.Model {

    @Override
    public Observable<BaseHttpResult> submitQR(Map<String, String> map) {
        return RetrofitUtils.getAccountService().updateInfo(map);
    }

    @Override
    public Observable<BaseHttpResult<H5Link>> getQrHelper() {
        return RetrofitUtils.getAccountService().getQRHelper();
    }

}
