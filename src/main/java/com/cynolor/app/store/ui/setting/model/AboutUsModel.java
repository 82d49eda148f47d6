/*
 * Supplies the about-us Model by returning the account service's Retrofit Observables directly. No
 * result is transformed here, and the request only runs once a presenter subscribes.
 */
package com.cynolor.app.store.ui.setting.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.ui.setting.contract.IAboutUsContract;

import io.reactivex.Observable;

public class AboutUsModel extends BaseModel implements IAboutUsContract.Model {


    @Override
    public Observable<BaseHttpResult<Launch>> getNewVerson() {
        // The version check reuses the account service's launch endpoint, the same call
        // SettingModel makes.
        return RetrofitUtils.getAccountService().getLaunch("");
    }

    @Override
    public Observable<BaseHttpResult<H5Url>> getPrivacy() {
        return RetrofitUtils.getAccountService().getPrivacy();
    }
}
