// Stand-in for SwiftPass's PayPlugin: a WeChat in-app payment goes to the WeChat stand-in as a PayReq, which answers cancelled unless a test's own call to setNextPaid(true) made it paid.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayPlugin {

    /**
     * For tests only: the next payment is paid.
     */
    public static void setNextPaid(boolean paid) {
        WXAPIFactory.setNextPayPaid(paid);
    }

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, msg.getAppId());
        api.registerApp(msg.getAppId());
        PayReq req = new PayReq();
        req.appId = msg.getAppId();
        req.prepayId = msg.getTokenId();
        req.packageValue = "Sign=WXPay";
        api.sendReq(req);
    }
}
