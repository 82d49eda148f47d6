package com.cynolor.app.pay;

import java.util.Map;

/**
 * The result map the Alipay SDK's payV2 returns: resultStatus ("9000" paid, "6001" cancelled, ...),
 * result (the signed JSON) and memo; the first two are kept.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
