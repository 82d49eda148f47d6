/*
 * Static wrapper around the Sensors Analytics singleton. regist creates the instance with the
 * server URL and must run first, since every other method reaches the SDK through the no-argument
 * sharedInstance(). It also enables crash tracking and logging and chooses which automatic events
 * to collect. The nested Event class maps user binding, profile properties, public properties and
 * custom events straight onto SDK calls.
 */
package com.cynolor.module.sensorsdata;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BsnlBaseSensorsDataSDK {

    /**
     * @param serverUrl  数据接收的 URL
     * @param autoTracks 自动埋点，为空时默认开启 APP_START、APP_END
     */
    public static void regist(Context context, String serverUrl, SensorsDataAPI.AutoTrackEventType... autoTracks) {
        SensorsDataAPI.sharedInstance(context, serverUrl);
        SensorsDataAPI.sharedInstance().trackAppCrash();
        SensorsDataAPI.sharedInstance().enableLog(true);
        // No types given means APP_START and APP_END, so openAutoTrack's own null fallback is not
        // reached from here.
        if (autoTracks == null || autoTracks.length == 0) {
            openAutoTrack(SensorsDataAPI.AutoTrackEventType.APP_START, SensorsDataAPI.AutoTrackEventType.APP_END);
        } else {
            openAutoTrack(autoTracks);
        }
    }

    public static void trackInstallation(Context context, String channel) {
        try {
            JSONObject properties = new JSONObject();
            // Reported as an AppInstall event carrying the channel under DownloadChannel; a JSON
            // or SDK exception is printed and swallowed.
            properties.put("DownloadChannel", channel);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAutoTrack(SensorsDataAPI.AutoTrackEventType... autoTracks) {
        try {
            List<SensorsDataAPI.AutoTrackEventType> list = new ArrayList<>();
            // A null array loads BsnlBaseSensorsDataConfig.defaultAutoTrack(), while an empty
            // non-null array enables an empty list.
            if (autoTracks != null) {
                for (SensorsDataAPI.AutoTrackEventType autoTrack : autoTracks) {
                    list.add(autoTrack);
                }
            } else {
                list.clear();
                list.addAll(BsnlBaseSensorsDataConfig.defaultAutoTrack());
            }
            SensorsDataAPI.sharedInstance().enableAutoTrack(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件类
     */
    public static class Event {

        /**
         * 上报H5数据
         */
        public static void showUpH5(Object view) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(view, true);
        }

        /**
         * 绑定用户 id
         */
        public static void bind(String userId) {
            SensorsDataAPI.sharedInstance().login(userId);
        }

        public static void unbind() {
            // Unbinding logs in with an empty id rather than calling the SDK logout.
            bind("");
        }

        /**
         * 配置用户属性
         */
        public static void login(JSONObject properties) {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        }

        public static void logout() {
            SensorsDataAPI.sharedInstance().logout();
            // After the SDK logout, null is passed to profileSet through login.
            login(null);
        }

        /**
         * 基础入口
         */
        public static void base(String eventName, JSONObject properties) {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        }

        /**
         * 设置公共属性
         */
        public static void publisProperty(JSONObject properties) {
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        }
    }

}
