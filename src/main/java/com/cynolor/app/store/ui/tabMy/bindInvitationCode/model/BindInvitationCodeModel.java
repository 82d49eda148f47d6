/*
 * Serves the invitation-code screen's two data calls by forwarding each request to the account
 * service from RetrofitUtils and returning its Observable as is. Scheduling, subscription and
 * error handling are left to the presenter.
 */
package com.cynolor.app.store.ui.tabMy.bindInvitationCode.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabMy.bindInvitationCode.contract.IBindInvitationCodeContract;

import io.reactivex.Observable;

public class BindInvitationCodeModel extends BaseModel implements IBindInvitationCodeContract.Model {

    @Override
    public Observable<BaseHttpResult> submitInviteCode(String code) {
        return RetrofitUtils.getAccountService().submitInviteCode(code);
    }

    @Override
    public Observable<BaseHttpResult<PersonInfo>> getUser(String mobile) {
        return RetrofitUtils.getAccountService().getUser(mobile);
    }

}
