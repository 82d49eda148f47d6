/*
 * Channel ids kept as string constants and compared against the pay_channel_id strings the server
 * sends. The ids run from 1 to 9 and then 11, with no 10.
 */
package com.cynolor.app.pay;

public interface IPay {
    /**
     * Values are strings, not ints, so callers must compare them with equals against the server's
     * string id.
     */
    interface PayChannel{
        //微信
        String WECHAT_APP = "1";
        String WECHAT_H5 = "2";
        //微信公众号
        String WeChat_PUBLIC = "3";
        //支付宝
        String ALIPAY_APP = "4";
        String ALIPAY_H5 = "5";
        //微信付款码
        String WECHAT_MICPAY = "6";
        //银联
        String UNIONPAY_APP = "7";
        String UNIONPAY_WECHAT_APP = "8";
        //盒子
        String BOX_INTEGRAL = "9";
        //口令
        String PASSWORD = "11";
    }
}
