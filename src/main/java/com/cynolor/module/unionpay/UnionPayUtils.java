/*
 * Builds a unified pay request on the WeChat channel from caller-supplied payment data and sends
 * it through UnifyPayPlugin for the given context.
 */
package com.cynolor.module.unionpay;

import android.content.Context;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;

public class UnionPayUtils {

    /**
     * 微信支付调起
     * payChannel 01微信
     */
    public static void payByWx(Context context, String payData) {
        //生成请求信息
        UnifyPayRequest msg = new UnifyPayRequest();
        // Channel code "01" selects WeChat, as the method's doc says.
        msg.payChannel = "01";
        msg.payData = payData;
        //调用统一支付进行支付
        UnifyPayPlugin.getInstance(context).sendPayRequest(msg);
    }

}
