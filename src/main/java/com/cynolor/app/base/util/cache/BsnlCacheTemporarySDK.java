/*
 * Holds short-lived values in a single in-memory map behind a lazily created singleton, with no
 * copy on disk. put stores a value and get reads it while leaving it in place. getTemporary reads
 * a value and then removes it, and clear empties the whole map. Any entry not removed this way
 * lasts until the process ends.
 */
package com.cynolor.app.base.util.cache;

import java.util.HashMap;

/**
 * 临时数据缓存 使用时初始化后  记得使用完之后清空,如果确定不是临时变量 就不要使用这个类
 */
public class BsnlCacheTemporarySDK {

    private HashMap<String, Object> cacheData = new HashMap<>();
    /**
     * volatile, together with the double-checked lock in getInstance, lets threads share one
     * instance without each one creating its own.
     */
    private static volatile BsnlCacheTemporarySDK instance = null;

    private static BsnlCacheTemporarySDK getInstance() {
        if (instance == null) {
            synchronized (BsnlCacheTemporarySDK.class) {
                if (instance == null) {
                    instance = new BsnlCacheTemporarySDK();
                }
            }
        }
        return instance;
    }

    /**
     * 保存数据
     */
    public static void put(String key, Object object) {
        BsnlCacheTemporarySDK bsnlCacheTemporarySDK = getInstance();
        bsnlCacheTemporarySDK.cacheData.put(key, object);
    }

    public static <T> T get(String key, Class<T> type) {
        BsnlCacheTemporarySDK bsnlCacheTemporarySDK = getInstance();
        Object object = bsnlCacheTemporarySDK.cacheData.get(key);
        // For the boxed Boolean and number types, a missing or null value becomes false or zero.
        // For example, get("k", Integer.class) on an empty map returns 0. Any other type returns
        // null.
        if (type == Boolean.class) {
            if (object == null) {
                object = false;
            }
        } else if (type == Integer.class) {
            if (object == null) {
                object = 0;
            }
        } else if (type == Long.class) {
            if (object == null) {
                object = 0l;
            }
        } else if (type == Float.class) {
            if (object == null) {
                object = 0.0f;
            }
        } else if (type == Double.class) {
            if (object == null) {
                object = 0.0;
            }
        }
        // The cast is unchecked, so a stored value of a different type fails with
        // ClassCastException where the caller assigns the result.
        return (T) object;
    }

    /**
     * 已取到数据，删除
     */
    public static <T> T getTemporary(String key, Class<T> type) {
        T t = get(key, type);
        getInstance().cacheData.remove(key);
        return t;
    }

    public static void clear() {
        getInstance().cacheData.clear();
    }
}
