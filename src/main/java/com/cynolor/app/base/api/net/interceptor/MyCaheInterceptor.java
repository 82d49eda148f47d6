/*
 * Fails fast when no network is available, and otherwise marks every response as publicly
 * cacheable for 60 seconds.
 */
package com.cynolor.app.base.api.net.interceptor;

import android.content.Context;

import com.cynolor.app.frame.net.interceptor.CaheInterceptor;
import com.cynolor.app.frame.utils.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Request;
import okhttp3.Response;

@Deprecated
public class MyCaheInterceptor extends CaheInterceptor {

    public MyCaheInterceptor(Context context) {
        super(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Throwing ConnectException before proceeding means BaseObserver.onError treats this
            // as a network error with isNetError true.
            throw new ConnectException("无网络");
        }
        Response originalResponse = chain.proceed(request);
        return originalResponse.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "public, max-age=" + 60)
                .build();
    }
}
