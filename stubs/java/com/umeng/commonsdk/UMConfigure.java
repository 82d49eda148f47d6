// Stand-in for Umeng's UMConfigure: takes the app key; nothing is reported (no analytics server).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String appKey) {
    }
}
