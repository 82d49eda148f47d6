/*
 * Payment response: the chosen channel id plus the info object for that channel.
 */
package com.cynolor.app.pay.entity.resp;

public class PayRespon {
    public Integer payChannelId;
    public WechatUnionPay wxPayInfo;
    public AliPay aliPayInfo;
    public UnionPay unionPayQuickPassPayInfo;

}
