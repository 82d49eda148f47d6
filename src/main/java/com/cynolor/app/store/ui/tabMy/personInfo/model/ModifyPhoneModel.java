/*
 * Thin model that forwards each phone-change call unchanged to the account service from
 * RetrofitUtils and returns that observable, so the presenter controls scheduling and
 * subscription. It keeps no state between calls, so nothing here makes a code be requested before
 * verifying or changing the number.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IModifyPhoneContract;

import io.reactivex.Observable;

public class ModifyPhoneModel extends BaseModel implements IModifyPhoneContract.Model {

    @Override
    public Observable<BaseHttpResult> getVerify(String tag, String mobile, int type) {
        return RetrofitUtils.getAccountService().getVerify(tag, mobile, type);
    }

    @Override
    public Observable<BaseHttpResult> verifyMobile(String tag, String mobile, int type) {
        return RetrofitUtils.getAccountService().verifyMobile(tag, mobile, type);
    }

    @Override
    public Observable<BaseHttpResult> changeMobile(String tag, String oldMobile, String mobile) {
        return RetrofitUtils.getAccountService().changeMobile(tag, oldMobile, mobile);
    }
}
