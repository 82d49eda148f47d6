// Stand-in for ChinaUMS's UnifyPayRequest: the pay channel ("01" WeChat) and the order data from the server.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    public static final String CHANNEL_WEIXIN = "01";

    public String payChannel;
    public String payData;
}
