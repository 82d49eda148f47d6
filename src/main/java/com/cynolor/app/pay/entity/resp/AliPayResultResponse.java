/*
 * Alipay app-pay response fields. All are kept as strings, including amount and timestamp, so
 * callers must parse them.
 */
package com.cynolor.app.pay.entity.resp;

public class AliPayResultResponse {

    public String code;

    public String msg;

    public String app_id;

    public String out_trade_no;

    public String trade_no;

    public String charset;

    public String total_amount;

    public String seller_id;

    public String timestamp;

}
