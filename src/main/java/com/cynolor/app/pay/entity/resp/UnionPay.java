/*
 * UnionPay app payment parameters: a mode, a trade number and a nested parameter object.
 */
package com.cynolor.app.pay.entity.resp;

public class UnionPay {

    /**
     * mode : 00
     * tradeNo : TRADE_NO
     * payParam : {"appPayData":"{\"sign\":\"SIGN\",\"data\":\"DATA\",\"encryptedKey\":\"ENCRYPTED_KEY\"}"}
     */

    private String mode;
    private String tradeNo;
    private PayParamBean payParam;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public void setPayParam(PayParamBean payParam) {
        this.payParam = payParam;
    }

    /**
     * Holds appPayData as one raw string. The signed JSON inside it stays unparsed here, so a
     * caller must decode that string again before using sign, data or encryptedKey.
     */
    public static class PayParamBean {
        /**
         * appPayData : {"sign":"SIGN","data":"DATA","encryptedKey":"ENCRYPTED_KEY"}
         */

        private String appPayData;

        public String getAppPayData() {
            return appPayData;
        }

        public void setAppPayData(String appPayData) {
            this.appPayData = appPayData;
        }
    }
}
