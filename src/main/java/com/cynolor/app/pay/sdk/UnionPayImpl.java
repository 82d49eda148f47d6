/*
 * Turns the result Intent of a payment request into a BasePay outcome through one lazily created
 * shared instance. The four-argument onActivityResult accepts only request code 10 with RESULT_OK.
 * It then hands the Intent to the two-argument form, which reads the pay_result extra. That form
 * maps success, fail or cancel, ignoring case, to onSuccess, onFailed or onCancel.
 */
package com.cynolor.app.pay.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.cynolor.app.sdks.log.LogSDK;

public class UnionPayImpl extends BasePay {
    static protected UnionPayImpl unionPay;

    static public UnionPayImpl getInstance() {
        // Creates the shared instance on the first call and returns that same one afterwards.
        if (unionPay == null) {
            unionPay = new UnionPayImpl();
        }
        return unionPay;
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result code such as RESULT_CANCELED, is ignored, so no
        // cancel outcome is reported from here.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            onActivityResult(context, data);
        }
    }


    public void onActivityResult(Context context, @Nullable Intent data) {
        // Returns silently when there is no Intent or no pay_result extra, so neither the bus nor
        // a toast is triggered.
        if (data == null) {
            return;
        }
        if (data.getExtras() == null || !data.getExtras().containsKey("pay_result")) {
            return;
        }
        try {
            // Waits 300 ms on the calling thread before dispatching, the same pause takeSleep
            // makes.
            Thread.sleep(300);
            LogSDK.d("休眠一下吧");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String payResult = data.getExtras().getString("pay_result");
        // A value other than the three recognised words triggers no callback.
        if (payResult.equalsIgnoreCase("success")) {
            onSuccess(context);

        } else if (payResult.equalsIgnoreCase("fail")) {
            onFailed();
        } else if (payResult.equalsIgnoreCase("cancel")) {
            onCancel();
        }
    }

    @Override
    String getPayType() {
        return "云闪付";
    }
}
