/*
 * Converts objects to and from JSON with one Gson instance, exposed to ARouter as the
 * serialization service at the route "/service/json". ARouter calls init when it creates the
 * service, and that builds the Gson instance. Each converter first calls checkJson, so a
 * conversion that runs before init still finds a Gson instance to use.
 */
package com.cynolor.app.sdks.arount;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    /**
     * Shared by all three converters; it stays null until init or the first conversion creates it.
     */
    private Gson mGson;

    @Override
    public void init(Context context) {
        mGson = new Gson();
    }

    @Override
    public <T> T json2Object(String input, Class<T> type) {
        checkJson();
        return mGson.fromJson(input, type);
    }

    @Override
    public String object2Json(Object instance) {
        checkJson();
        return mGson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        checkJson();
        return mGson.fromJson(input, clazz);
    }

    /**
     * Creates Gson lazily, only when nothing has set it yet, so an instance made in init is reused
     * rather than replaced.
     */
    public void checkJson() {
        if (mGson == null) {
            mGson = new Gson();
        }
    }
}
