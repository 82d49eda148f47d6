/*
 * Reads and writes keys in one private SharedPreferences file named by SDKConfig. Each write opens
 * its own editor and applies it asynchronously.
 */
package com.cynolor.sdk.appconfig.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynolor.sdk.appconfig.SDKConfig;

/**
 * The SDK's own preferences file.
 */
public class ACSpUtils {

    /**
     * Each call fetches the file by name; the platform returns the same instance for the same name
     * within a process.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SDKConfig.Cache.SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply returns before the disk write ends, but later reads in the process see the value
        // at once.
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * Stores Strings, Integers, Longs, Floats and Booleans as such, anything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // For example a Double 1.5 becomes "1.5", and a null value goes through putString with
            // null, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // Asynchronous, like putString.
        editor.apply();
    }
}
