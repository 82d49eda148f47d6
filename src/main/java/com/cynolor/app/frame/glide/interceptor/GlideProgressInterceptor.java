/*
 * Keeps a static url-to-listener registry and, on every OkHttp response that has a body, swaps
 * that body for a GlideProgressResponseBody built from the request url string; the rest of the
 * response is kept.
 */
package com.cynolor.app.frame.glide.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps each image response body so that the listener registered for its url hears the download
 * progress.
 */
public class GlideProgressInterceptor implements Interceptor {

    /**
     * Static and concurrent, so any thread may add or remove listeners. There is one listener per
     * url, and a later addListener for the same url replaces the earlier one.
     */
    static final Map<String, GlideProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    public static void addListener(String url, GlideProgressListener listener) {
        if (url != null && listener != null) {
            LISTENER_MAP.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENER_MAP.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Responses without a body pass through unwrapped.
        if (response.body() == null) {
            return response;
        }
        String url = request.url().toString();
        return response.newBuilder()
                .body(new GlideProgressResponseBody(url, response.body()))
                .build();
    }
}
