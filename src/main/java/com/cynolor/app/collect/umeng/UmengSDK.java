/*
 * Wraps the Umeng analytics SDK. `init` turns on SDK logging and then starts the SDK for the phone
 * device type. The nested `Event` class turns app actions into `MobclickAgent` events. Every named
 * event method ends in one of the two `onEvent` overloads: it either sends a bare event id or
 * first builds a fresh `HashMap` of string attributes. No state is shared between calls; each one
 * works only with the `Context` and values it is given.
 */
package com.cynolor.app.collect.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengSDK {

    /**
     * 调用友盟初始化方法
     */
    public static void init(Context context) {
        //打开日志
        UMConfigure.setLogEnabled(true);
        // Logging is switched on in the line before this call, so the setting is in place before
        // the SDK is started for the phone device type.
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");

    }

    public static class Event implements IUmengEvent {

        /**
         * Builds a mutable one-entry `HashMap` for events that carry a single attribute. For
         * example, `getBaseMap("type", "wx")` gives `{type=wx}`, and callers may still add more
         * entries.
         */
        public static Map<String, String> getBaseMap(String key, String value) {
            Map<String, String> map = new HashMap<>();
            map.put(key, value);
            return map;
        }

        public static void onEvent(Context context, String id) {
            MobclickAgent.onEvent(context, id);
        }

        /**
         * Attribute values must already be strings, which is why the event methods below turn
         * numbers into text before calling this overload.
         */
        public static void onEvent(Context context, String id, Map<String, String> map) {
            MobclickAgent.onEvent(context, id, map);
        }

        /**
         * APP启动
         */
        public static void onAppStart(Context context) {
            onEvent(context, "bsnl_app_start");
        }

        /**
         * 首页消息
         */
        public static void onHomeMessage(Context context) {
            onEvent(context, "bsnl_home_message");
        }

        /**
         * APP搜索按钮入口
         */
        public static void onEntrySearch(Context context) {
            onEvent(context, "bsnl_home_search_entry");
        }


        /**
         * 搜索关键字
         */
        public static void onSearch(Context context, String type, String keyword) {
            // A new map is built on every call, so attributes from one search never carry over
            // into the next event.
            Map<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("keyword", keyword);
            onEvent(context, "bsnl_search_keywork", map);
        }


        /**
         * 分享
         *
         * @param way     分享渠道
         * @param goodsId 商品id
         */
        public static void onShare(Context context, String way, String goodsId) {
            Map<String, String> map = new HashMap<>();
            map.put("way", way);
            map.put("goodsId", goodsId);
            onEvent(context, "bsnl_share", map);
        }

        /**
         * 标记商 点击+号
         */
        public static void onMarksAdd(Context context, String goodsId, int goodsType) {
            Map<String, String> map = new HashMap<>();
            map.put("goodsId", goodsId);
            // Attributes are `String` to `String`, so the int is turned into its decimal text; a
            // `goodsType` of 2 is sent as "2".
            map.put("goodsType", goodsType + "");
            onEvent(context, "bsnl_marks_add", map);
        }

        /**
         * 标记商 点击-号
         */
        public static void onMarksRemove(Context context, String goodsId, int goodsType) {
            // Uses the same keys as `onMarksAdd`, so add and remove events carry matching
            // `goodsId` and `goodsType` attributes.
            Map<String, String> map = new HashMap<>();
            map.put("goodsId", goodsId);
            map.put("goodsType", goodsType + "");
            onEvent(context, "bsnl_marks_remove", map);
        }

        /**
         * 登录
         *
         * @param type 登录方式
         */
        public static void onLogin(Context context, String type) {
            Map<String, String> map = new HashMap<>();
            map.put("type", type);
            onEvent(context, "bsnl_log_in", map);
        }

        /**
         * 退出登录
         */
        public static void onLogout(Context context) {
            // Sent without attributes, unlike `onLogin`, which records the login type.
            onEvent(context, "bsnl_log_out");
        }

    }
}
