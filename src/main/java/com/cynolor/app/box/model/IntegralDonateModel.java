/*
 * Model for donating points. It looks up a nickname by mobile number and submits a donation.
 * donateIntegral chains two requests: it fetches a key first, then passes the password to
 * RsaUtils.sign with that key and sends the signed value instead of the password.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.RsaUtils;
import com.cynolor.app.box.bean.UserInfo;
import com.cynolor.app.box.contract.IIntegralDonateContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class IntegralDonateModel extends BaseModel implements IIntegralDonateContract.Model {
    @Override
    public Observable<BaseHttpResult<UserInfo>> getNickname(String mobile) {
        return RetrofitUtils.getStoreService().getNickname(mobile);
    }

    @Override
    public Observable<BaseHttpResult> donateIntegral(final String allocateIntegral, final String password, final String receiverMobile, final String remark, final String userId, final int integralType) {
        // flatMap starts the donation only after the key response arrives. If the key request
        // fails, the donation is never sent and the error reaches the subscriber.
        return RetrofitUtils.getAccountService().getPublicKey("").flatMap(new Function<BaseHttpResult<String>, Observable<BaseHttpResult>>() {
            @Override
            public Observable<BaseHttpResult> apply(@NonNull BaseHttpResult<String> stringBaseHttpResult) throws Exception {
                // An exception thrown by sign inside apply is delivered to the subscriber as an
                // error, not thrown to the caller.
                String sign = RsaUtils.sign(password, stringBaseHttpResult.getData());
                return RetrofitUtils.getStoreService().donateIntegralResult(allocateIntegral, sign, receiverMobile, remark, userId, integralType);
            }
        });
    }
}
