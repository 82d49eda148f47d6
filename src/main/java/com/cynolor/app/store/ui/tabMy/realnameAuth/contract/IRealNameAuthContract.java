/*
 * Defines the MVP roles for a flow that collects a real name, certificate images, a bank card and
 * an SMS code. Presenter methods are user actions, Model methods return RxJava Observables of
 * BaseHttpResult, and View methods receive outcomes, several with a success flag. By name, actions
 * pair with callbacks: getRealNameInfo, getAuthCountry with getAuthCountryList, submitAuthInfo,
 * modifyBankNo, confirmAuthInfo, and sendCode plus verifyCode ending in verifyCodeSuccess.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.RealAuthRequestBody;
import com.cynolor.app.store.entity.resp.Bank;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthInfoV2;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthStatus;

import io.reactivex.Observable;

import java.util.List;

public interface IRealNameAuthContract {
    interface View extends IView {

        void getRealNameInfo(boolean succ,RealNameAuthInfoV2 realNameAuthInfo);

        void getAuthCountryList(List<RealNameAuthInfoV2.Bean> beanList);

        void submitAuthInfo(RealNameAuthStatus realNameAuthStatus);

        void modifyBankNo(boolean succ);

        void confirmAuthInfo(boolean succ,String message);

        /**
         * Only a success callback is declared for code verification; no View method here reports a
         * failed code.
         */
        void verifyCodeSuccess();
    }

    interface Presenter extends IPresenter<View> {

        void getRealNameInfo();
        void getAuthCountry();
        /**
         * Takes one request body, while the Model's submitAuthInfo takes eleven separate strings.
         */
        void submitAuthInfo(RealAuthRequestBody body);
        void modifyBankNo(String supportBankId, String bankCardNo, String realLatitude, String realLongitude);
        void confirmAuthInfo(RealAuthRequestBody body);
        void sendCode();
        void verifyCode(String code);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<RealNameAuthInfoV2>> getRealNameInfo();

        Observable<BaseHttpResult<List<RealNameAuthInfoV2.Bean>>> getAuthCountry();

        Observable<BaseHttpResult<RealNameAuthStatus>> submitAuthInfo(String realName, String sex, String country_id, String certificateTypeNo,
                                                                      String certificateCardNo, String certificateCardBackUrl, String certificateCardObverseUrl,
                                                                      String certificateHandUrl, String supportBankId, String bankCardNo, String mobile);

        Observable<BaseHttpResult> modifyBankNo(String supportBankId, String bankCardNo, String realLatitude, String realLongitude);

        Observable<BaseHttpResult> sendCode();

        Observable<BaseHttpResult> verifyCode(String sms_code);

        /**
         * Declared on the Model, but no Presenter or View method in this contract refers to banks.
         */
        Observable<BaseHttpResult<List<Bank>>> getBankList();

        /**
         * All thirteen parameters are Strings in a different order from submitAuthInfo (sms_code,
         * bank and mobile first, country instead of country_id), so swapped arguments still
         * compile.
         */
        Observable<BaseHttpResult<String>> confirmAuthInfo(String sms_code, String supportBankId,String mobile, String bankCardNo, String isShowNotify,
                                                                  String realName, String sex, String country, String certificateTypeNo,String certificateCardNo,
                                                                  String certificateCardBackUrl, String certificateCardObverseUrl, String certificateHandUrl);
    }
}
