/*
 * Holds the parsed remote configuration in one shared map and answers lookups by key path. A key
 * string is split on "/" into levels, and the recursive get walks one map level per key. A level
 * stored as JSON text is parsed with Gson before the walk goes deeper. A missing level gives the
 * caller's default, while a null or empty key string, or a null key list, gives null.
 */
package com.cynolor.sdk.appconfig;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.cynolor.sdk.appconfig.interfaces.IAppConfigDate;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AppConfigDate implements IAppConfigDate {


    /**
     * Static, so every instance shares one map. refreshMap builds a filled copy and then
     * reassigns it, so readers never see a partly filled map.
     */
    private static volatile Map<String, Object> sourceData = new HashMap<>();

    @Override
    public String getCacheVersion() {
        checkHashMapIsNull();
        // The version is read from the top-level "version" key. A non-String value there would
        // make the cast throw ClassCastException.
        return sourceData.containsKey(SDKConfig.PRESET_KEY.VERSION) ? (String) sourceData.get(SDKConfig.PRESET_KEY.VERSION) : "";
    }

    /**
     * 从sourceDate中查找key
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(List<String> key, T defultT) {
        if (key == null) {
            return null;
        }

        // 层层嵌套
        T retureThing = get(key, sourceData);


        return retureThing == null ? defultT : retureThing;
    }

    /**
     * 从sourceDate中查找key
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String key, T defultT) {

        // 按 / 拆分成多级key
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return get(Arrays.asList(key.split(SDKConfig.Release.SPLITE)), defultT);
    }

    /**
     * Copies the incoming map, so later changes to the caller's top level don't reach lookups. A
     * null or empty map keeps the old data and returns false.
     */
    @Override
    public boolean refreshMap(@NonNull Map map) {
        if (map == null || map.isEmpty()) {
            return false;
        }

        checkHashMapIsNull();
        sourceData = new HashMap<String, Object>(map);
        return true;
    }

    private void checkHashMapIsNull() {
        if (sourceData == null) {
            sourceData = new HashMap<>();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(List<String> key, Map map) {
        if (key == null || key.isEmpty()) {
            return null;
        }

        // Example: with sourceData {"ui": "{\"color\":\"red\"}"} and keys ["ui","color"], "ui" is
        // found as a String, Gson parses it into a map, and the recursion with ["color"] has one
        // key left, so it returns "red".
        if (map.containsKey(key.get(0))) {// 查找key
            Object object = map.get(key.get(0));

            // 判断是不是最后的
            if (key.size() <= 1) {
                return (T) object;
            } else {// 解析map，直至到key的终点

                // 要判断 里面的数据是 String 或者 Map
                if (object instanceof String) {

                    // 若是String 则转化为 Map
                    Gson gson = new Gson();

                    // In maps parsed here, Gson gives nested objects as LinkedTreeMap and numbers
                    // as Double.
                    Map newMap = gson.fromJson((String) object, Map.class);


                    if (newMap != null && map.size() > 0) {
                        return get(key.subList(1, key.size()), newMap);
                    }

                } else if (object instanceof Map) {
                    return get(key.subList(1, key.size()), (Map) object);
                }
            }
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getT(String key, T defultT) {
        return get(key, defultT);
    }

    @Override
    public void printData() {
        if (sourceData != null) {
            printMap(sourceData);
        }
    }

    @SuppressWarnings("unchecked")
    private void printMap(Map<String, Object> map) {

        Set<Map.Entry<String, Object>> entries = map.entrySet();

        // Logs every entry and recurses into nested maps. Levels still held as JSON text are
        // printed as plain strings.
        for (Map.Entry<String, Object> entry : entries) {
            Log.d(SDKConfig.TAG, entry.getKey() + "----" + entry.getValue());
            if (entry.getValue() instanceof Map) {
                printMap((Map<String, Object>) entry.getValue());
            }
        }
    }

    public <T> List<T> getList(List<String> keyList, List<T> defultT) {
        if (keyList == null) {
            return null;
        }

        // 层层嵌套
        List retureThing = get(keyList, sourceData);

        return retureThing == null ? defultT : retureThing;
    }

    /**
     * Same walk as get, but the value found is cast to LinkedTreeMap, the type Gson uses for
     * parsed JSON objects.
     */
    public <T> LinkedTreeMap<String, T> getMap(List<String> keyList, LinkedTreeMap<String, T> defultT) {
        if (keyList == null) {
            return null;
        }

        // 层层嵌套
        LinkedTreeMap retureThing = get(keyList, sourceData);

        return retureThing == null ? defultT : retureThing;
    }
}
