// Stand-in for ChinaUMS's UnifyPayPlugin: a WeChat-channel payment opens the pay mini program through the WeChat stand-in, whose answer is "not paid" unless a test's own call to setNextPaid(true) made it "支付成功".
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class UnifyPayPlugin {

    private static final String TAG = "UnifyPayPlugin";

    private static UnifyPayPlugin sInstance;
    private static boolean sNextPaid;

    private final Context context;
    private final WXPayResultListener wxListener = new WXPayResultListener() {
        @Override
        public void onResponse(Context context, BaseResp resp) {
            Log.i(TAG, "WeChat answered " + resp.getType() + "/" + resp.errCode);
        }
    };

    private UnifyPayPlugin(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin(context);
        }
        return sInstance;
    }

    /**
     * For tests only: the next WeChat-channel payment is paid.
     */
    public static void setNextPaid(boolean paid) {
        sNextPaid = paid;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (request == null || !UnifyPayRequest.CHANNEL_WEIXIN.equals(request.payChannel)) {
            Log.w(TAG, "pay channel not supported: " + (request == null ? null : request.payChannel));
            return;
        }
        WXAPIFactory.setNextMiniProgramExtMsg(sNextPaid ? "支付成功" : "取消支付");
        sNextPaid = false;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.path = request.payData;
        WXAPIFactory.createWXAPI(context, null).sendReq(req);
    }

    public WXPayResultListener getWXListener() {
        return wxListener;
    }
}
