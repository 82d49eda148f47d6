/*
 * Forwards account deletion to the account service and device unbinding to the store service. Each
 * Retrofit Observable is returned untouched for the presenter to schedule and subscribe.
 */
package com.cynolor.app.store.ui.setting.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.setting.contract.IOtherContract;

import io.reactivex.Observable;

public class OtherModel extends BaseModel implements IOtherContract.Model {

    @Override
    public Observable<BaseHttpResult> delAccount() {
        // The contract's delAccount maps to the service method delAccountStatus.
        return RetrofitUtils.getAccountService().delAccountStatus();
    }

    @Override
    public Observable<BaseHttpResult> unbindDevice(String token, String type) {
        return RetrofitUtils.getStoreService().unbindDevice(token, type);
    }
}
