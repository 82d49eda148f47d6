package com.cynolor.sdk.appconfig.utils;

import com.cynolor.sdk.appconfig.SDKConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ACUtils {

    /**
     * The config JSON as nested maps (LinkedTreeMap) and lists; null when it is not a JSON object.
     */
    public static Map<String, Object> json2Map(String json) {
        try {
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(MapTypeAdapter.FACTORY).create();
            return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The value of the "version" key as text, "" when there is none.
     */
    public static String getVersionFromMap(Map map) {
        if (map == null) {
            return "";
        }
        Object version = map.get(SDKConfig.PRESET_KEY.VERSION);
        return version == null ? "" : String.valueOf(version);
    }
}
