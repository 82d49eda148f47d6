/*
 * Model for phone login. It forwards verify, login and zone-code paging requests to the account
 * service, and handles iid the same way LoginCodeModel does.
 */
package com.cynolor.app.store.ui.login.model;

import android.text.TextUtils;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.Login;
import com.cynolor.app.store.entity.resp.ZoneCode;
import com.cynolor.app.store.ui.login.contract.ILoginPhoneContract;

import io.reactivex.Observable;

import java.util.List;

public class LoginPhoneModel extends BaseModel implements ILoginPhoneContract.Model {

    @Override
    public Observable<BaseHttpResult> getVerify(String username, String areaCode) {
        return RetrofitUtils.getAccountService().getVerify(username, areaCode);
    }

    @Override
    public Observable<BaseHttpResult<Login>> login(String username, String code, String areaCode, String iid) {
        // A null or empty iid selects the three-argument login overload, so the service never
        // receives a blank iid.
        if (!TextUtils.isEmpty(iid)) {
            return RetrofitUtils.getAccountService().login(username, code, areaCode, iid);
        }
        return RetrofitUtils.getAccountService().login(username, code, areaCode);
    }

    @Override
    public Observable<BaseHttpResult<List<ZoneCode>>> getZoneCodesList(int page, int per_page) {
        return RetrofitUtils.getAccountService().getZoneCodeList(page, per_page);
    }
}
