package com.cynolor.app.pay.entity.resp;

/**
 * 微信支付单: the fields the WeChat SDK's PayReq needs, signed by the server.
 */
public class WechatPay {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
