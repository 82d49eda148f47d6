/*
 * Writes live-module debug messages to logcat under fixed tags, gated by one static flag.
 */
package com.cynolor.app.live.utils;

import android.util.Log;

/**
 * 直播log管理
 */

public class LogLiveUtils {

    /**
     * False by default, so every method here is a no-op until this is changed. `im` logs under the
     * same tag as `mqtt`.
     */
    private static boolean debug = false;

    //打印一些其他信息
    public static void other(String msg){
        if(debug)Log.d("live_other",msg);
    }

    public static void mqtt(String msg){
        if(debug)Log.d("live_mqtt",msg);
    }

    public static void mqttDeal(String msg){
        if(debug)Log.d("mqtt_deal",msg);
    }

    public static void im(String msg){
        if(debug)Log.d("live_mqtt",msg);
    }

    //播放器
    public static void play(String msg){
        if(debug)Log.d("live_play",msg);
    }
}
