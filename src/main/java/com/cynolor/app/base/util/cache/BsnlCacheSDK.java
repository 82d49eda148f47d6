/*
 * Keeps cached values in two places. One is a static in-memory map that sits in front of a disk
 * cache obtained from CacheSDK. The other is a separate MMKV key-value store for simple strings
 * and ints. put writes to the map and, for supported types, to disk. getString and getObject check
 * the map first, fall back to disk, and copy non-empty disk results back into the map. The methods
 * ending in SP all go through one lazily created MMKV instance, and MMKV must be initialized by
 * initMMKV before those calls can work.
 */
package com.cynolor.app.base.util.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebStorage;

import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.sdks.log.LogSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 接口缓存管理
 */

public class BsnlCacheSDK {
    private static MMKV mmkv;

    /**
     * Shared by all the static methods. A key that maps to null counts as absent, and the next
     * read removes it.
     */
    static HashMap<String, Object> cacheData = new HashMap<>();

    private static void initCacheMap() {
        if (cacheData == null)
            cacheData = new HashMap<>();
    }

    /**
     * Creating the disk cache here is best effort. Failures are printed and swallowed, and
     * CacheSDK.getInstance tries again on later calls.
     */
    public static void init() {
        try {
            CacheSDK.getInstance();
            initCacheMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void put(String key, Object data) {
        if (TextUtils.isEmpty(key)) {
            LogSDK.d("BsnlCacheSDK key is null");
            return;
        }
        // A null value is still stored so the key exists, but nothing is written to disk. The next
        // read drops the null entry and asks disk instead.
        cacheData.put(key, data);
        if (data == null) {
            LogSDK.d("BsnlCacheSDK data is null");
            return;
        }
        // Types are checked in this order, so a String takes the String overload even though it is
        // also Serializable. Values of any other type stay only in memory.
        if (CacheSDK.getInstance() != null) {
            if (data instanceof String)
                CacheSDK.getInstance().put(key, (String) data);
            else if (data instanceof JSONObject)
                CacheSDK.getInstance().put(key, (JSONObject) data);
            else if (data instanceof byte[])
                CacheSDK.getInstance().put(key, (byte[]) data);
            else if (data instanceof Serializable)
                CacheSDK.getInstance().put(key, (Serializable) data);
        }
    }

    public static String getString(String key) {
        try {
            // There are three cases. If the key is absent, the lookup falls through to disk. If
            // the key holds a value, that value is returned. If the key holds null, the entry is
            // dropped and the lookup falls through to disk.
            if (cacheData == null || !cacheData.containsKey(key)) {
                initCacheMap();
            } else if (cacheData.get(key) != null) {
                // If a non-String value is stored under this key, the cast throws
                // ClassCastException, and the catch turns that into an empty-string result.
                return (String) cacheData.get(key);
            } else {
                cacheData.remove(key);
            }
            if (CacheSDK.getInstance() != null) {
                String value = CacheSDK.getInstance().getString(key);
                // Only non-empty disk values are put in the map, so a key blanked by remove keeps
                // being read from disk.
                if (!TextUtils.isEmpty(value)) {
                    cacheData.put(key, value);
                }
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after an exception, or when the disk cache could not be created.
        return "";
    }

    public static Serializable getObject(String key) {
        try {
            if (cacheData == null || !cacheData.containsKey(key)) {
                initCacheMap();
            } else if (cacheData.get(key) != null) {
                LogSDK.d("从缓存中读取,非空,key=" + key + "——value=" + cacheData.get(key));
                return (Serializable) cacheData.get(key);
            } else {
                cacheData.remove(key);
            }
            if (CacheSDK.getInstance() != null) {
                // Uses the same lookup order as getString. A null disk result is returned but
                // never put in the map.
                Serializable value = (Serializable) CacheSDK.getInstance().getSerializable(key);
                if (value != null)
                    cacheData.put(key, value);
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void remove(String key) {
        if (TextUtils.isEmpty(key))
            return;
        if (CacheSDK.getInstance() != null) {
            // The disk entry is overwritten with an empty string rather than deleted, and
            // getString then reads it back as empty.
            CacheSDK.getInstance().put(key, "");
        }
        if (cacheData != null)
            cacheData.remove(key);
    }

    public static void clearMap() {
        if (cacheData != null)
            cacheData.clear();
        else
            initCacheMap();
    }


    public static String getStringBySP(String key) {
        return getMMKV().getString(key, "");
    }

    public static int getIntBySP(String key) {
        return getMMKV().getInt(key, 0);
    }

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
    }

    public static void putStringBySP(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static void putIntBySP(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static void removeBySP(String key) {
        getMMKV().remove(key);
    }

    public static String getTokenBySP() {
        // The log shows only whether a token exists; the value itself is masked.
        String token = getMMKV().getString("token", "");
        LogSDK.d("get user token=>" + (TextUtils.isEmpty(token) ? "" : "***"));
        return token;
    }

    public static List<Integer> getCloudBoxPermissions() {
        // The stored object is cast without a check. A null or empty result becomes a new empty
        // list, so callers never get null.
        List<Integer> list = (List<Integer>) BsnlCacheSDK.getObject("tag_cachecloud_box_permissions");
        return CollectionUtil.isEmptyOrNull(list) ? new ArrayList<Integer>() : list;
    }

    public static void removeTokenBySP() {
        removeBySP("token");
        try {
            // Also clears WebView web storage. A failure here is ignored, and the token stays
            // removed either way.
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {

        }
    }

    public static List<String> getSearchHistory(String tag) {
        String history = BsnlCacheSDK.getStringBySP(tag);
        // Gson returns null for the empty-string default, so a tag with no saved history yields
        // null rather than an empty list.
        List<String> list = new Gson().fromJson(history, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    public static List<String> getVipCardIdHistory(String tag) {
        String vipIdHistory = BsnlCacheSDK.getStringBySP(tag);
        List<String> list = new Gson().fromJson(vipIdHistory, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    public static MMKV getMMKV() {
        if (mmkv == null) {
            // Multi-process mode lets the app's processes share one store. Every SP method reuses
            // this single instance.
            mmkv = MMKV.mmkvWithID("com.cynolor.app", MMKV.MULTI_PROCESS_MODE);
        }
        return mmkv;
    }

    public static void initMMKV() {
        String root = MMKV.initialize(BaseApplication.getContext());
        LogSDK.d("mmkv root: " + root);
        // The first_mmkv flag is kept in the old SharedPreferences file. Once it is false, later
        // launches skip the import.
        if (getSP(BaseApplication.getContext()).getBoolean("first_mmkv", true)) {
            // one-time migration of the old SharedPreferences into MMKV
            SharedPreferences sPreferences = getSP(BaseApplication.getContext());
            BsnlCacheSDK.getMMKV().importFromSharedPreferences(sPreferences);
            SharedPreferences.Editor editor = sPreferences.edit();
            editor.putBoolean("first_mmkv", false);
            // commit writes synchronously, so the flag is saved before startup continues.
            editor.commit();
        }
    }
}
