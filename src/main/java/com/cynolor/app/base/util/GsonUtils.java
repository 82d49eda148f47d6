/*
 * Parses JSON into a given type through Gson with MyTypeAdapterFactory registered.
 */
package com.cynolor.app.base.util;

import com.cynolor.app.frame.net.typeError.MyTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtils {

    public static <T> T fromJson(String json, Type type) {
        // Builds a new Gson per call; nothing is cached.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new MyTypeAdapterFactory<T>())
                .create();
        return gson.fromJson(json, type);
    }
}
