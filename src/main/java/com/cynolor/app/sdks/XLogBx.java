package com.cynolor.app.sdks;

import com.cynolor.app.sdks.log.LogSDK;

/**
 * Logs under the app's XLog tag.
 */
public class XLogBx {

    public static void bsnl(String msg) {
        LogSDK.d(String.valueOf(msg));
    }
}
