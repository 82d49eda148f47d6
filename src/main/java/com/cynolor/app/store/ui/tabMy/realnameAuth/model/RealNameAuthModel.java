/*
 * Supplies the real-name verification screen with its network calls by asking RetrofitUtils for
 * the account service and returning that service's Observable without subscribing to it. Nothing
 * runs until a presenter subscribes, so threading, lifecycle binding and error handling all belong
 * to the caller. Most methods forward their arguments unchanged, while sendCode and verifyCode
 * supply values of their own to the service. No state is kept between calls.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.Bank;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthInfoV2;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthStatus;
import com.cynolor.app.store.ui.tabMy.realnameAuth.contract.IRealNameAuthContract;

import io.reactivex.Observable;

import java.util.List;

public class RealNameAuthModel extends BaseModel implements IRealNameAuthContract.Model {
    @Override
    public Observable<BaseHttpResult<List<Bank>>> getBankList() {
        // Makes the same service call as SelectBankModel.getBankList, so both screens read the
        // bank list from the same endpoint.
        return RetrofitUtils.getAccountService().getBankList();
    }

    /**
     * 认证信息
     */
    @Override
    public Observable<BaseHttpResult<RealNameAuthStatus>> submitAuthInfo(String realName, String certNumber,
                                                                         String certType, String bankNumber,
                                                                         String bankName, String bankArea,
                                                                         String bankMobile, String certificates,
                                                                         String certBirthday, String certSex,
                                                                         String certNation) {
        // Arguments go through by position in the service's order; all eleven are Strings, so
        // swapping two would still compile but would send values under the wrong fields.
        return RetrofitUtils.getAccountService().submitRealAuthInfo(realName, certNumber, certType, bankNumber,
                bankName, bankArea,
                bankMobile, certificates,
                certBirthday, certSex,
                certNation);
    }

    /**
     * 查看真实信息
     */
    @Override
    public Observable<BaseHttpResult<RealNameAuthInfoV2>> getRealNameInfo() {
        return RetrofitUtils.getAccountService().getRealNameInfo();
    }

    /**
     * 修改 银行卡
     */
    @Override
    public Observable<BaseHttpResult> modifyBankNo(String bankNumber, String bankName, String bankArea, String mobile) {
        return RetrofitUtils.getAccountService().modifyBankNo(bankNumber, bankName, bankArea, mobile);
    }

    /**
     * 发送验证码
     */
    @Override
    public Observable<BaseHttpResult> sendCode() {
        // Unlike verifyCode, this method supplies no user id.
        return RetrofitUtils.getAccountService().sendCode("");
    }

    @Override
    public Observable<BaseHttpResult> verifyCode(String code) {
        // The user id is read from PersonInfoUtils when this method runs, which is when the
        // Observable is built, not when it is later subscribed.
        return RetrofitUtils.getAccountService().verifyCode(PersonInfoUtils.getUid(), code);
    }

    @Override
    public Observable<BaseHttpResult<String>> confirmAuthInfo(String realName, String certNumber,
                                                              String certType, String bankNumber,
                                                              String bankName, String bankArea, String bankMobile,
                                                              String certificates, String certBirthday,
                                                              String certSex, String certNation,
                                                              String smsCode, String ref) {
        // Sends the same eleven fields as submitAuthInfo again, with smsCode and ref added at the
        // end, in the service's positional order.
        return RetrofitUtils.getAccountService().confirmRealAuthInfo(realName, certNumber, certType, bankNumber,
                bankName, bankArea,
                bankMobile, certificates, certBirthday, certSex, certNation,
                smsCode, ref);
    }

    @Override
    public Observable<BaseHttpResult<List<RealNameAuthInfoV2.Bean>>> getAuthCountry() {
        // Country entries reuse RealNameAuthInfoV2.Bean as their element type.
        return RetrofitUtils.getAccountService().getAuthCountry();
    }
}
