/*
 * Alipay app-pay result: the response body plus its signature and signature type.
 */
package com.cynolor.app.pay.entity.resp;

public class AliPayResult {

    public AliPayResultResponse alipay_trade_app_pay_response;

    public String sign;

    public String sign_type;

}
