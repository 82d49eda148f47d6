// Stand-in for the Alipay SDK's PayTask: there is no Alipay app, so a payment comes back cancelled (6001) unless a test's own call to setNextPaid(true) made it paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean sNextPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the next payV2 call pays.
     */
    public static void setNextPaid(boolean paid) {
        sNextPaid = paid;
    }

    /**
     * Answers with the keys the SDK uses: resultStatus, result and memo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = sNextPaid;
        sNextPaid = false;
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
            return result;
        }
        JSONObject bizContent = readBizContent(orderInfo);
        try {
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            response.put("out_trade_no", bizContent.optString("out_trade_no"));
            response.put("total_amount", bizContent.optString("total_amount"));
            JSONObject body = new JSONObject();
            body.put("alipay_trade_app_pay_response", response);
            result.put("result", body.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        result.put("resultStatus", "9000");
        result.put("memo", "");
        return result;
    }

    /**
     * The order string is "key=value&..." with a URL-encoded JSON biz_content.
     */
    private static JSONObject readBizContent(String orderInfo) {
        if (orderInfo != null) {
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "biz_content".equals(pair.substring(0, eq))) {
                    try {
                        return new JSONObject(Uri.decode(pair.substring(eq + 1)));
                    } catch (JSONException e) {
                        break;
                    }
                }
            }
        }
        return new JSONObject();
    }
}
