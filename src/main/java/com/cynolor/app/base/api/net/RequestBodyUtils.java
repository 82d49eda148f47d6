/*
 * Builds JSON OkHttp request bodies. change serialises any object with Gson as application/json.
 * changeAddParams first converts an object into a map through fastjson, merges in
 * IConfig.getRequestParams, and then calls change.
 */
package com.cynolor.app.base.api.net;

import com.alibaba.fastjson.JSONObject;
import com.cynolor.app.base.IConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtils {

    @Deprecated
    public static RequestBody change(Object object) {
        // Stays null if serialisation throws, so callers may receive a null body.
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(object));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    public static RequestBody changeAddParams(Object object) {
        String json = JSONObject.toJSONString(object);
        // Writing the object to JSON text and reading it back yields a map of its fields, to which
        // the common params can be added.
        return changeAddParams(JSONObject.parseObject(json, Map.class));
    }

    public static RequestBody changeAddParams(Map<String, Object> params) {
        // Changes the caller's map in place, and common params overwrite any keys of the same
        // name.
        params.putAll(IConfig.getRequestParams());
        return change(params);
    }

    public static RequestBody changeOnlyUserId(String userId) {
        HashMap hashMap = new HashMap();
        // Produces the body {"userId": value}.
        hashMap.put("userId", userId);
        return change(hashMap);
    }
}
