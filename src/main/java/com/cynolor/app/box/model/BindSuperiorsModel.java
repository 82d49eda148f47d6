/*
 * Model for binding a superior. It submits an invite code through the commission service and looks
 * up the user an invite code belongs to through the account service.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.box.contract.IBindSuperiorsContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class BindSuperiorsModel extends BaseModel implements IBindSuperiorsContract.Model {

    @Override
    public Observable<BaseHttpResult> submitInviteCode(RequestBody requestBody) {
        // The result is an untyped BaseHttpResult with no typed data payload.
        return CommissionRetrofitUtils.getService().submitInviteCode(requestBody);
    }

    @Override
    public Observable<BaseHttpResult<PersonInfo>> getUser(String inviteCode) {
        // The code is passed unchanged to the account service lookup.
        return RetrofitUtils.getAccountService().getUser(inviteCode);
    }
}
