/*
 * Implements the settings Model as one-line pass-throughs to Retrofit services. unbindDevice goes
 * to the store service and every other call goes to the account service. Each returned Observable
 * stays idle until the presenter subscribes.
 */
package com.cynolor.app.store.ui.setting.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.ui.setting.contract.ISettingContract;

import io.reactivex.Observable;

public class SettingModel extends BaseModel implements ISettingContract.Model {


    @Override
    public Observable<BaseHttpResult<Launch>> getNewVerson() {
        // Uses the same launch call as AboutUsModel's version check.
        return RetrofitUtils.getAccountService().getLaunch("");
    }

    @Override
    public Observable<BaseHttpResult<H5Url>> getAbousUs() {
        return RetrofitUtils.getAccountService().getAboutUs();
    }

    @Override
    public Observable<BaseHttpResult> delAccount() {
        return RetrofitUtils.getAccountService().delAccountStatus();
    }

    @Override
    public Observable<BaseHttpResult> unbindDevice(String token, String type) {
        return RetrofitUtils.getStoreService().unbindDevice(token, type);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> logoutAllVerify() {
        return RetrofitUtils.getAccountService().logoutAllVerify();
    }

    @Override
    public Observable<BaseHttpResult> logoutAll() {
        // Returns an untyped result, unlike logoutAllVerify above, which carries a Boolean
        // payload.
        return RetrofitUtils.getAccountService().logoutAll();
    }

    @Override
    public Observable<BaseHttpResult<Integer>> getRealNameAuthStatus() {
        // The contract's getRealNameAuthStatus maps to the service method getRealNameStatus.
        return RetrofitUtils.getAccountService().getRealNameStatus();
    }

}
