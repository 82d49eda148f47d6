/*
 * Push channel contract: set-up with application and debug flag, device id lookup.
 */
package com.cynolor.app.sdks.push;

import android.app.Application;

public interface IPushManagerSDK extends ISDKManager {
    Application app = null;
    void initPush(Application app,boolean isDebug);

    String getDeviceId();


}
