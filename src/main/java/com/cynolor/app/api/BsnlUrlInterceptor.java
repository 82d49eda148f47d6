/*
 * Points each outgoing OkHttp request at the API environment currently chosen in
 * EnvironmentSwitcher. A "BX_Domain" header of "api_v2" selects the v2 base, and any other value
 * or no header selects the v1 base. The header is stripped before a rewritten request is sent.
 */
package com.cynolor.app.api;

import com.cynolor.app.base.IConfig;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.sdks.XLogBx;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BsnlUrlInterceptor implements Interceptor, IConfig {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        XLogBx.bsnl("BsnlUrlInterceptor change old url = " + httpUrl.uri().toString());
        Request.Builder requestBuilder = request.newBuilder();
        // Only the first BX_Domain value is looked at.
        List<String> headerValues = request.headers("BX_Domain");
        String currentDomain;
        if (!CollectionUtil.isEmptyOrNull(headerValues)) {
            requestBuilder.removeHeader("BX_Domain");
            currentDomain = rebuildUrl(headerValues.get(0));
        } else {
            currentDomain = rebuildUrl("");
        }
        // If the full URL already contains the environment base string, the original request is
        // sent as is.
        if (httpUrl.uri().toString().contains(currentDomain)) {
            return chain.proceed(request);
        }
        // The environment string must be a full URL that HttpUrl.parse accepts, because its result
        // is used without a null check.
        HttpUrl currentUrl = HttpUrl.parse(currentDomain);

        // Only the scheme, host and port come from the base, so any path in the base is dropped
        // and the request's own path and query are kept.
        HttpUrl newUrl = httpUrl.newBuilder()
                .scheme(currentUrl.scheme())
                .host(currentUrl.host())
                .port(currentUrl.port())
                .build();

        Request newRequest = requestBuilder.url(newUrl).build();
        XLogBx.bsnl("BsnlUrlInterceptor change new url = " + newUrl.uri().toString());
        return chain.proceed(newRequest);
    }

    private String rebuildUrl(String headerValue) {
        if (isNewAPI(headerValue)) {
            return EnvironmentSwitcher.getBxAPIV2Environment(BaseApplication.getContext(), false);
        } else {
            return EnvironmentSwitcher.getBxAPIV1Environment(BaseApplication.getContext(), false);
        }
    }

    private boolean isNewAPI(String headerValue) {
        return "api_v2".equals(headerValue);
    }
}
