// Stand-in for WeChat itself: each request is answered, as WeChat would, by starting the app's wxapi entry activity with the response in the extras.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

class WXApiStandIn implements IWXAPI {

    private static final String TAG = "WXApiStandIn";
    // the openid WeChat gives this app's user on answers to shares
    private static final String LOCAL_OPEN_ID = "stand-in-openid";

    private final Context context;
    private String appId;

    WXApiStandIn(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return WXAPIFactory.sWXAppInstalled;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null) {
            return false;
        }
        BaseResp resp;
        String entry = ".wxapi.WXEntryActivity";
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.state = ((SendAuth.Req) req).state;
            if (WXAPIFactory.sNextAuthCode != null) {
                auth.errCode = BaseResp.ErrCode.ERR_OK;
                auth.code = WXAPIFactory.sNextAuthCode;
            } else {
                auth.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            }
            WXAPIFactory.sNextAuthCode = null;
            resp = auth;
        } else if (req instanceof PayReq) {
            PayResp pay = new PayResp();
            pay.prepayId = ((PayReq) req).prepayId;
            pay.errCode = WXAPIFactory.sNextPayPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            WXAPIFactory.sNextPayPaid = false;
            resp = pay;
            entry = ".wxapi.WXPayEntryActivity";
        } else if (req instanceof WXLaunchMiniProgram.Req) {
            WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
            mini.errCode = BaseResp.ErrCode.ERR_OK;
            mini.extMsg = WXAPIFactory.sNextMiniProgramExtMsg != null ? WXAPIFactory.sNextMiniProgramExtMsg : "";
            WXAPIFactory.sNextMiniProgramExtMsg = null;
            resp = mini;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.openId = LOCAL_OPEN_ID;
        } else {
            return false;
        }
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry));
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            Log.w(TAG, "no " + entry + " in " + context.getPackageName() + " to take the answer to " + req.getClass().getName());
            return true;
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("_wxapi_command_type") || handler == null) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt("_wxapi_command_type")) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp(extras);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                resp = new WXLaunchMiniProgram.Resp(extras);
                break;
            default:
                return false;
        }
        handler.onResp(resp);
        return true;
    }
}
