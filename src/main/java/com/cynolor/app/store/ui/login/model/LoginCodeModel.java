/*
 * Model for code login that forwards verify and login requests to the account service. login
 * chooses between two service overloads depending on whether an iid is present.
 */
package com.cynolor.app.store.ui.login.model;

import android.text.TextUtils;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.Login;
import com.cynolor.app.store.ui.login.contract.ILoginCodeContract;

import io.reactivex.Observable;

public class LoginCodeModel extends BaseModel implements ILoginCodeContract.Model {

    @Override
    public Observable<BaseHttpResult<Login>> login(String username, String code, String areaCode, String iid) {
        // TextUtils.isEmpty treats null and "" alike, so iid is sent only when it has at least one
        // character. Otherwise the three-argument overload is used.
        if (!TextUtils.isEmpty(iid)) {
            return RetrofitUtils.getAccountService().login(username, code, areaCode, iid);
        }
        return RetrofitUtils.getAccountService().login(username, code, areaCode);
    }

    @Override
    public Observable<BaseHttpResult> getVerify(String username, String areaCode) {
        return RetrofitUtils.getAccountService().getVerify(username, areaCode);
    }

}
