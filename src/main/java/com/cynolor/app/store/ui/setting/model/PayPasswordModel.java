/*
 * Builds the payment-password requests. Sending a code is a single account-service call, while
 * setting the password chains a key fetch and the password submission into one Observable.
 */
package com.cynolor.app.store.ui.setting.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.RsaUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.setting.contract.IPayPasswordContract;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class PayPasswordModel extends BaseModel implements IPayPasswordContract.Model {


    @Override
    public Observable<BaseHttpResult> sendCode() {
        return RetrofitUtils.getAccountService().sendVerificationCode("");
    }

    @Override
    public Observable<BaseHttpResult> setPayPassWord(final String pwd, final String code) {
        // Fetch the server key first, then submit the password processed with it
        return RetrofitUtils.getAccountService().getPublicKey("")
                .flatMap(new Function<BaseHttpResult<String>, Observable<BaseHttpResult>>() {
                    @Override
                    public Observable<BaseHttpResult> apply(@NonNull BaseHttpResult<String> key) throws Exception {
                        // The fetched key's data and the raw pwd go through RsaUtils.sign, and
                        // only that output, not pwd itself, is sent in the next request.
                        String s = RsaUtils.sign(pwd, key.getData());
                        // flatMap subscribes to this second request once the key result arrives,
                        // so an error in either request reaches the single subscriber of the
                        // returned Observable.
                        return RetrofitUtils.getAccountService().setPayPassWord(s, code);
                    }
                });
    }
}
