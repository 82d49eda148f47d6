// Stand-in for SwiftPass's MainApplication: its trade-type constant for WeChat in-app pay.
package com.switfpass.pay;

public class MainApplication {

    public static final String WX_APP_TYPE = "pay.weixin.app";
}
