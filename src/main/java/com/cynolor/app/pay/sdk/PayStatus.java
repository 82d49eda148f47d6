/*
 * Callbacks a payment channel implements: loading parameters, reacting to success, failure or
 * cancel, and giving each toast text.
 */
package com.cynolor.app.pay.sdk;

import android.content.Context;

public interface PayStatus {
    void onInit();//初始化参数

    void onSuccess(Context context);

    void onFailed();

    void onCancel();

    String getOnSuccessToast();

    String getOnFailedToast();

    String getOnCancelToast();
}
