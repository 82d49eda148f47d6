/*
 * Forwards each splash request unchanged to a Retrofit service: launch data comes from the account
 * service and device binding from the store service.
 */
package com.cynolor.app.splash.ui.launch.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.splash.ui.launch.contract.ISplashContract;

import io.reactivex.Observable;

public class SplashModel extends BaseModel implements ISplashContract.Model {

    @Override
    public Observable<BaseHttpResult<Launch>> getAppLaunch(String uid) {
        // The uid is empty for a logged-out user, because the activity passes "" then.
        return RetrofitUtils.getAccountService().getLaunch(uid);
    }

    @Override
    public Observable<BaseHttpResult> bindDevice(String device_id) {
        return RetrofitUtils.getStoreService().bindDevice(device_id);
    }
}
