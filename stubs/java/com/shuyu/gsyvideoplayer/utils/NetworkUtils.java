// Stand-in for GSYVideoPlayer's NetworkUtils: the mobile network operator's name.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getNetworkOperatorName() : null;
    }
}
