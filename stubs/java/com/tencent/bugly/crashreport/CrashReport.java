// Stand-in for Bugly's CrashReport: takes the app id and channel; crashes stay in the local log (no Bugly server).
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setAppChannel(Context context, String channel) {
    }
}
