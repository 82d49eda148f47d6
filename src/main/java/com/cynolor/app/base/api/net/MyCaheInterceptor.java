/*
 * A deprecated OkHttp interceptor that fails fast with a ConnectException when no network is
 * available. Otherwise it rewrites each response's caching headers so the response may be cached
 * publicly for 60 seconds.
 */
package com.cynolor.app.base.api.net;

import android.content.Context;

import com.cynolor.app.frame.net.interceptor.CaheInterceptor;
import com.cynolor.app.frame.utils.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Deprecated
public class MyCaheInterceptor extends CaheInterceptor {
    public MyCaheInterceptor(Context context) {
        super(context);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        //没网时直接抛出异常
        if (!NetworkUtils.isNetworkAvailable(context)) {
            throw new ConnectException("无网络");
        }
        Response response = chain.proceed(request);
        return response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                //cache for 60 second,
                .header("Cache-Control", "public, max-age=" + (60))
                .build();
    }
}
