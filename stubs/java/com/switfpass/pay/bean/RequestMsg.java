// Stand-in for SwiftPass's RequestMsg: the token, trade type and WeChat app id of one payment.
package com.switfpass.pay.bean;

import java.io.Serializable;

public class RequestMsg implements Serializable {

    private String tokenId;
    private String tradeType;
    private String appId;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
