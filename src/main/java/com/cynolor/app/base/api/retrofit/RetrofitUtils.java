/*
 * Static access point for the app's Retrofit service interfaces. Each one is created from
 * BaseRetrofit's getRetrofit() the first time its getter is called and is then cached in a static
 * field. Because the proxy is kept, it stays bound to whatever Retrofit instance getRetrofit()
 * returned on that first call. checkToken uses the cached TokenService to request a new token on
 * the io scheduler, then stores the returned Login through LoginSDK on the main thread.
 */
package com.cynolor.app.base.api.retrofit;

import com.cynolor.app.base.api.service.AccountService;
import com.cynolor.app.base.api.service.BHSService;
import com.cynolor.app.base.api.service.CommonService;
import com.cynolor.app.base.api.service.DynamicService;
import com.cynolor.app.base.api.service.HelperService;
import com.cynolor.app.base.api.service.LiveService;
import com.cynolor.app.base.api.service.LotteryService;
import com.cynolor.app.base.api.service.MaterialService;
import com.cynolor.app.base.api.service.MemberService;
import com.cynolor.app.base.api.service.PayService;
import com.cynolor.app.base.api.service.StoreService;
import com.cynolor.app.base.api.service.ThirdSdkService;
import com.cynolor.app.base.api.service.TokenService;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.entity.resp.Login;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RetrofitUtils extends BaseRetrofit {
    /**
     * One cached proxy per service interface. Each field is null until its getter runs and is
     * never reset in this class.
     */
    private static ThirdSdkService thirdSdkService;
    private static TokenService tokenService;
    private static AccountService accountService;
    private static DynamicService mDynamicService;
    private static MemberService memberService;
    private static StoreService storeService;
    private static PayService payService;
    private static CommonService commonService;
    private static HelperService helperService;
    private static LiveService liveService;
    private static BHSService bhsService;
    private static MaterialService materialService;
    private static LotteryService lotteryService;

    /**
     * 刷新token
     */
    public static void checkToken() {
        // The Disposable returned by subscribe is not kept, so the refresh cannot be cancelled
        // from here and the caller gets no result back.
        RetrofitUtils.getTokenService()
                .getNewToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHttpResult<Login>>() {
                    @Override
                    public void accept(BaseHttpResult<Login> result) throws Exception {
                        // A null result or null data leaves the cached login unchanged.
                        if (result == null || result.getData() == null)
                            return;
                        BXSensorsDataSDK.debug("刷新token", result.getData());
                        // Stores the new Login through LoginSDK; this runs on the main thread
                        // because of observeOn.
                        LoginSDK.cacheLoginCode(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged, and the previously cached login stays in
                        // place.
                        LogSDK.d("refresh token失败");
                    }
                });
    }


    /**
     * Each getter below follows the same check, create and cache steps. Adding a service means
     * adding a static field and a matching getter.
     */
    public static StoreService getStoreService() {
        if (storeService == null) {
            storeService = getRetrofit().create(StoreService.class);
        }
        return storeService;
    }

    public static AccountService getAccountService() {
        if (accountService == null) {
            accountService = getRetrofit().create(AccountService.class);
        }
        return accountService;
    }

    /**
     * The field has an m prefix, unlike its neighbours, but it is cached the same way.
     */
    public static DynamicService getDynamicService() {
        if (mDynamicService == null) {
            mDynamicService = getRetrofit().create(DynamicService.class);
        }
        return mDynamicService;
    }

    public static PayService getPayService() {
        if (payService == null) {
            payService = getRetrofit().create(PayService.class);
        }
        return payService;
    }

    public static HelperService getHelperService() {
        if (helperService == null) {
            helperService = getRetrofit().create(HelperService.class);
        }
        return helperService;
    }

    public static CommonService getCommonService() {
        if (commonService == null) {
            commonService = getRetrofit().create(CommonService.class);
        }
        return commonService;
    }

    /**
     * checkToken goes through this getter, so the first token refresh also creates the
     * TokenService if nothing else has.
     */
    public static TokenService getTokenService() {
        if (tokenService == null) {
            tokenService = getRetrofit().create(TokenService.class);
        }
        return tokenService;
    }

    public static ThirdSdkService getThirdSdkService() {
        if (thirdSdkService == null) {
            thirdSdkService = getRetrofit().create(ThirdSdkService.class);
        }
        return thirdSdkService;
    }

    public static LiveService getLiveService() {
        if (liveService == null) {
            liveService = getRetrofit().create(LiveService.class);
        }
        return liveService;
    }

    public static BHSService getBHSService() {
        if (bhsService == null) {
            bhsService = getRetrofit().create(BHSService.class);
        }
        return bhsService;
    }


    public static MaterialService getMaterialService() {
        if (materialService == null) {
            materialService = getRetrofit().create(MaterialService.class);
        }
        return materialService;
    }

    public static MemberService getMemberService() {
        if (memberService == null) {
            memberService = getRetrofit().create(MemberService.class);
        }
        return memberService;
    }


    public static LotteryService getLotteryService() {
        if (lotteryService == null) {
            lotteryService = getRetrofit().create(LotteryService.class);
        }
        return lotteryService;
    }
}
