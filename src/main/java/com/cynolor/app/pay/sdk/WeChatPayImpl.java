/*
 * Maps WeChat OpenSDK responses to BasePay outcomes through one lazily created shared instance.
 * onResp handles two kinds of response. A pay-command response is switched on its error code. A
 * mini-program launch response is judged by whether its extMsg text contains the success phrase.
 * Other response types are only logged.
 */
package com.cynolor.app.pay.sdk;

import android.content.Context;

import com.cynolor.app.sdks.log.LogSDK;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class WeChatPayImpl extends BasePay {
    protected  static WeChatPayImpl instance;
    public static WeChatPayImpl getInstance() {
        // Creates the shared instance on the first call and returns that same one afterwards.
        if (instance == null) {
            instance = new WeChatPayImpl();
        }
        return instance;
    }

    public void onResp(Context context, BaseResp baseResp) {
        LogSDK.d("baseResp=" + baseResp.getType() + ",errcode" + baseResp.errCode + "," + baseResp.errStr);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK succeeds, ERR_USER_CANCEL cancels and ERR_COMM fails; any other error code
            // reports no outcome.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    onSuccess(context);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    onCancel();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    onFailed();
                    break;
                default:
                    break;
            }
        } else if (baseResp instanceof WXLaunchMiniProgram.Resp) {//微信小程序支付回调
            String msg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            // Any extMsg without the phrase counts as failure, including a user cancel, so
            // onCancel is never reached on this path.
            if (msg.contains("支付成功")) {
                onSuccess(context);
            } else {
                onFailed();
            }
        }
    }

    @Override
    String getPayType() {
        return "微信";
    }
}
