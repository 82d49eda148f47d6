// Stand-in for Sobot's SobotApp: holds the application context given at start-up.
package com.sobot.chat.api.apiUtils;

import android.content.Context;

public class SobotApp {

    private static Context sContext;

    public static Context getApplicationContext() {
        return sContext;
    }

    public static void setApplicationContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
