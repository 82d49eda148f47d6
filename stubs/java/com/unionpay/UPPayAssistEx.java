// Stand-in for UnionPay's UPPayAssistEx: no wallet app, so the wallet counts as missing and a payment comes back to the activity's onActivityResult (request 10) as "cancel", unless a test's own calls set them.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    private static final int REQUEST_CODE = 10;

    private static boolean sWalletInstalled;
    private static boolean sNextPaid;

    /**
     * For tests only: what checkWalletInstalled answers (false until set).
     */
    public static void setWalletInstalled(boolean installed) {
        sWalletInstalled = installed;
    }

    /**
     * For tests only: the next startPay answers "success".
     */
    public static void setNextPaid(boolean paid) {
        sNextPaid = paid;
    }

    public static boolean checkWalletInstalled(Context context) {
        return sWalletInstalled;
    }

    public static int startPay(final Context context, String spId, String sysProvider, String orderInfo, String mode) {
        final String result = sNextPaid ? "success" : "cancel";
        sNextPaid = false;
        if (!(context instanceof Activity)) {
            return 0;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", result);
                deliverResult((Activity) context, data);
            }
        });
        return 0;
    }

    /**
     * The pay screen would have been started for a result; its answer goes to onActivityResult.
     */
    private static void deliverResult(Activity activity, Intent data) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot hand the UnionPay result to " + activity, e);
        }
    }
}
