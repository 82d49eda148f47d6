package com.cynolor.app.pay.entity.resp;

public class PayChannel {
    /**
     * icon : wx
     * pay_channel : 微信支付
     * pay_channel_id : 1
     * remark : 推荐已安装微信的用户使用
     * <p>
     * <p>
     * tip : 领取会员，请使用微信支付
     * xcx_order_pay_url : /order/pay?orderNo=xxxx
     */

    public String icon;
    public String pay_channel;
    public String pay_channel_id;
    public String remark;
    public String tip;
    public String xcx_order_pay_url;
    /**
     * Drives the row checkbox in PayChannelHolder and starts unchecked.
     */
    public boolean isCheck = false;
}
