/*
 * Implements the contract's model by passing each call straight to the service from
 * RetrofitUtils.getThirdSdkService and returning its Observable unchanged. No threading, caching
 * or error handling happens here, because the presenter applies the schedulers and the observer.
 */
package com.cynolor.app.youzhan.ui.act.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.youzhan.entity.YouZhanToken;
import com.cynolor.app.youzhan.ui.act.contract.IYouzhanContract;

import io.reactivex.Observable;

public class YouzhanModel extends BaseModel implements IYouzhanContract.Model {

    @Override
    public Observable<BaseHttpResult<YouZhanToken>> getToken(String uid, String mobile) {
        return RetrofitUtils.getThirdSdkService().getYouZanToken(uid, mobile);
    }

    @Override
    public Observable<BaseHttpResult> syncPoint(String uid) {
        return RetrofitUtils.getThirdSdkService().syncYouZan(uid);
    }

    @Override
    public Observable<BaseHttpResult<String[]>> getJs(String url) {
        // The page URL that the activity loads is sent as the only argument.
        return RetrofitUtils.getThirdSdkService().getJS(url);
    }
}
