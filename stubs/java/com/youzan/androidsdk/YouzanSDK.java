// Stand-in for the Youzan SDK's YouzanSDK: keeps the shop token the app syncs; there is no Youzan server to tell.
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {

    private static YouzanToken sToken;

    public static void sync(Context context, YouzanToken token) {
        sToken = token;
    }

    public static YouzanToken getToken() {
        return sToken;
    }
}
