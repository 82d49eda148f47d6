package com.cynolor.app.frame.net.interceptor;

import android.content.Context;

import okhttp3.Interceptor;

/**
 * Base of the cache interceptors; subclasses decide per request with the context at hand.
 */
public abstract class CaheInterceptor implements Interceptor {

    protected Context context;

    public CaheInterceptor(Context context) {
        this.context = context;
    }
}
