// Stand-in for Sobot's SobotApi: there is no chat server, so opening a chat only logs who asked; the hyperlink listener is kept.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.apiUtils.SobotApp;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.HyperlinkListener;

public class SobotApi {

    private static final String TAG = "SobotApi";

    private static HyperlinkListener sHyperlinkListener;

    public static void initSobotSDK(Context context, String appkey, String uid) {
        SobotApp.setApplicationContext(context);
    }

    public static void startSobotChat(Context context, Information information) {
        Log.i(TAG, "customer chat requested (no chat server here), appkey " + (information == null ? null : information.getAppkey()));
    }

    public static void exitSobotChat(Context context) {
    }

    public static void setHyperlinkListener(HyperlinkListener hyperlinkListener) {
        sHyperlinkListener = hyperlinkListener;
    }
}
