/*
 * Receives callbacks from the WeChat SDK: on creation and on each new intent the intent goes to
 * the IWXAPI handler, which calls back onReq or onResp. Requests just close the screen.
 * Mini-program launch responses are forwarded to the UnifyPay plugin listener and the WeChat pay
 * handler. Other responses are sorted by error code, and a successful authorization code is
 * exchanged with the account service for a login. That login is cached, reported to analytics and
 * broadcast over RxBus before the activity closes.
 */
package com.cynolor.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.entity.resp.WechatLogin;
import com.cynolor.app.pay.sdk.WeChatPayImpl;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.rxbus.WxLoginBus;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

public class WXEntryActivity extends BaseMVPActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * Last non-null response passed to onResp; a null argument reuses the previous one.
     */
    private BaseResp resp = null;

    private String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent parses the launching intent and calls onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are not handled; the screen simply closes.
        this.finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp != null) {
            resp = baseResp;
        }
        // 19: 拉起小程序的回调
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;

            // The same mini-program response goes to both payment listeners before finishing, so
            // the error-code switch below never runs for it.
            UnifyPayPlugin.getInstance(this).getWXListener().onResponse(this, resp);
            WeChatPayImpl.getInstance().onResp(this, resp);
            finish();
            return;
        }
        int result = resp.errCode;
        switch (result) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝授权
                this.finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
                this.finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // A successful response carrying an openId closes the screen without the code
                // exchange below.
                if (!TextUtils.isEmpty(baseResp.openId)) {
                    finish();
                    return;
                }
                String code = ((SendAuth.Resp) resp).code; // 微信发送的临时票据
                // With no code there is nothing to exchange; this path returns without calling
                // finish().
                if (TextUtils.isEmpty(code)) return;

                // The code is sent on a new thread and the result is handled on the main thread,
                // where toasts and finish() can run.
                RetrofitUtils.getAccountService().wxLogin(code).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseHttpResult<WechatLogin>>() {
                            @Override
                            public void accept(BaseHttpResult<WechatLogin> result) throws Exception {
                                if (result != null && result.isSuccessFul() && result.getData() != null) {
                                    WechatLogin wxLogin = result.getData();
                                    BXSensorsDataSDK.debug("微信登录", wxLogin);
                                    // Only a non-empty token counts as logged in: the login is
                                    // cached and reported to analytics with a flag that is true
                                    // when is_bind equals 0.
                                    if (!TextUtils.isEmpty(wxLogin.token)) {
                                        ToastUtils.showShort(R.string.login_success);
                                        LoginSDK.cacheWxLogin(wxLogin);
                                        BXSensorsDataSDK.Event.onLogin(BXSensorsDataSDK.Valus.LongiType.wechat, wxLogin.is_bind == 0);
                                    }
                                    // The open id is broadcast as WxLoginBus whether or not a
                                    // token came back.
                                    if (!TextUtils.isEmpty(wxLogin.open_id)) {
                                        RxBus.getDefault().post(new WxLoginBus(wxLogin.open_id));
                                    }
                                } else {
                                    String msg = result.msg;
                                    // Failed responses show the server message, or the generic
                                    // failure string when that message is empty.
                                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.login_failed) : msg);
                                }
                                // Both the result consumer and the error consumer close the screen
                                // once the request ends.
                                finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                ToastUtils.showShort(R.string.login_failed);
                                finish();
                            }
                        });
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newest intent, and handleIntent dispatches its
        // callback the same way onCreate does for the first one.
        this.setIntent(intent);
        api.handleIntent(intent, this);
    }


    private String getUserInfo(String access_token, String openid) {

        GetUserInfo = GetUserInfo.replace("ACCESS_TOKEN", urlEnodeUTF8(access_token));
        GetUserInfo = GetUserInfo.replace("OPENID", urlEnodeUTF8(openid));

        return GetUserInfo;
    }

    private String urlEnodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void getUserInfo(String access_token) {

    }

}
