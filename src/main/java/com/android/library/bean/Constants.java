/*
 * Holds payment result codes, a post timeout in milliseconds and a static appId that
 * AllScorePayTask overwrites before each WeChat pay request.
 */
package com.android.library.bean;

import android.app.ActivityManager;
import android.content.Context;

public class Constants {
    public static final String APP_TAG = "AllScore";

    public static final int POST_TIME_OUT = 25*1000;   //25s超时
    public static String appId = null;

    public static final String PAY_RESULT_SUCC = "-1";
    public static final String PAY_RESULT_UNKNOWN = "0";
    public static final String PAY_RESULT_FAIL = "1";
    public static final String PAY_RESULT_CANCEL = "2";

    /**
     * Returns the app's memory class from ActivityManager, in megabytes.
     */
    public static int getMemoryClass(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }
}
