/*
 * Carries the Alipay order string under either of two field names.
 */
package com.cynolor.app.pay.entity.resp;

public class AliPay {

    public String payInfo;

    public String pay_info;//直播间支付宝
}
