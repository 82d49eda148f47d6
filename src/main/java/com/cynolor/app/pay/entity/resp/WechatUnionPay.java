/*
 * Two WeChat payment parameter sets from the server. One is for the in-page JSAPI form and one for
 * the app form, and each uses different field names.
 */
package com.cynolor.app.pay.entity.resp;

public class WechatUnionPay {

    /**
     * wxJSAPIPayInfoResponse : {"appId":"WX_APP_ID","timeStamp":"TIMESTAMP","nonceStr":"NONCE_STR","package":"Sign=WXPay","signType":"RSA","paySign":"PAY_SIGN"}
     * wxAppPayInfoResponse : {"packageValue":"Sign=WXPay","partnerid":"PARTNER_ID","prepayid":"PREPAY_ID","noncestr":"NONCE_STR","signType":"RSA","timestamp":"TIMESTAMP","sign":"SIGN"}
     */

    public WechatPay wxJSAPIPayInfoResponse;
    public WechatPay wxAppPayInfoResponse;


}
