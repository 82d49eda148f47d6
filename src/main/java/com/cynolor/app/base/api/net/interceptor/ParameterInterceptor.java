/*
 * Adds a shared parameter map to outgoing OkHttp requests and signs them, then passes any
 * appconfig_version response header to AppConfigSDK. intercept picks a path by HTTP method. GET,
 * PUT and DELETE get the parameters as query entries, and POST with a form body gets them as form
 * fields. Other requests are sent without changes, apart from the response check. On the signed
 * paths an IParambackImp collects each key and value that is sent, and addToBody then appends
 * timestamp and sign and empties the collection. Requests that carry a non-empty BX_NoBaseParam
 * header skip both the parameters and the config check.
 */
package com.cynolor.app.base.api.net.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import com.cynolor.app.base.IConfig;
import com.cynolor.app.base.util.HttpUtils;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 统一添加公共参数并签名
 */

public class ParameterInterceptor implements Interceptor, IConfig {
    /**
     * Common parameters supplied through the constructor and read on every request; this class
     * never modifies the map. When it is null or empty, requests are only sent and checked for
     * appconfig_version.
     */
    private HashMap<String, String> params;

    public ParameterInterceptor(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Any non-empty BX_NoBaseParam value sends the request unchanged and bypasses
        // addReportHeader, so no appconfig_version handling happens for it.
        if (!TextUtils.isEmpty(original.header("BX_NoBaseParam"))) {
            // 不添加公共参数
            return chain.proceed(original);
        }
        if (params == null || params.size() == 0) {
            return addReportHeader(chain, original);
        }
        // Method names are compared case-sensitively. HEAD, PATCH and any other method fall
        // through to the final else and are sent without parameters or signature.
        if (original.method().equals("GET") || original.method().equals("PUT") || original.method().equals("DELETE")) {
            HttpUrl.Builder urlBuilder = original.url().newBuilder()
                    .scheme(original.url().scheme())
                    .host(original.url().host());
            // init must run before add or addToBody, because finalData is only created there; add
            // ignores calls made before it.
            IParambackImp iParamback = new IParambackImp();
            iParamback.init();
            // Existing query values are read in decoded form through Uri, and only non-empty ones
            // join the signature map. The URL builder already holds them, so they stay in the URL
            // as they were.
            Uri requestUri = Uri.parse(original.url().toString());
            Set<String> queryParameterNames = requestUri.getQueryParameterNames();
            for (String queryParameterName : queryParameterNames) {
                String queryParameterValue = requestUri.getQueryParameter(queryParameterName);
                if (!TextUtils.isEmpty(queryParameterValue) && iParamback != null) {
                    iParamback.add(queryParameterName, queryParameterValue);
                }
            }

            if (params.size() != 0) {
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> stringStringEntry = iterator.next();
                    // Common parameters are appended rather than replaced, so a key already in the
                    // query appears twice in the URL. The signature map keeps one value per key,
                    // because a later put overwrites an earlier one.
                    urlBuilder.addQueryParameter(stringStringEntry.getKey(), stringStringEntry.getValue().toString());
                    if (iParamback != null) {
                        iParamback.add(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                }
            }
            if (iParamback != null) {
                // Adds timestamp and sign as the last query entries. The sign is therefore
                // computed over the existing non-empty query values, the common parameters and the
                // timestamp.
                iParamback.addToBody(urlBuilder);
            }
            // Original headers and body are kept; only the URL is swapped and a Connection: close
            // header is added.
            Request build = original.newBuilder().addHeader("Connection", "close")
                    .method(original.method(), original.body()).url(urlBuilder.build()).build();
            return addReportHeader(chain, build);
        } else if (original.method().equals("POST")) {
            RequestBody originalPostBody = original.body();
            FormBody.Builder builder = new FormBody.Builder();
            if (originalPostBody instanceof FormBody) {
                FormBody postBody = (FormBody) originalPostBody;
                // Set when the incoming form already has a field whose encoded name is platform.
                // In that case the common platform value is left out of both the form and the
                // signature.
                boolean platFormed = false;
                if (postBody.size() > 0) {
                    for (int i = 0; i < postBody.size(); i++) {
                        if ("platform".equals(postBody.encodedName(i))) {
                            platFormed = true;
                            break;
                        }
                    }
                }

                IParambackImp iParamback = new IParambackImp();
                iParamback.init();
                Iterator<Map.Entry<String, String>> iterator;
                if (params.size() != 0) {
                    iterator = params.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> stringStringEntry = iterator.next();
                        if (platFormed) {
                            // 请求体中已带platform时不重复添加
                            if (!"platform".equals(stringStringEntry.getKey())) {
                                builder.addEncoded(stringStringEntry.getKey(), stringStringEntry.getValue().toString());
                                if (iParamback != null) {
                                    iParamback.add(stringStringEntry.getKey(), stringStringEntry.getValue());
                                }
                            }
                        } else {
                            builder.addEncoded(stringStringEntry.getKey(), stringStringEntry.getValue().toString());
                            if (iParamback != null) {
                                iParamback.add(stringStringEntry.getKey(), stringStringEntry.getValue());
                            }
                        }
                    }
                }
                builder.build();
                // Original form fields are appended after the common parameters. The new form
                // receives their encoded names and values, while the signature map gets the
                // decoded ones.
                if (original.body() instanceof FormBody) {
                    FormBody fb = (FormBody) original.body();
                    if (fb != null && fb.size() != 0) {
                        for (int i = 0; i < fb.size(); i++) {
                            builder.addEncoded(fb.encodedName(i), fb.encodedValue(i));
                            if (iParamback != null) {
                                iParamback.add(fb.name(i), fb.value(i));
                            }
                        }
                    }
                } else if (original.body() instanceof RequestBody) {
                }
                if (iParamback != null) {
                    // Timestamp and sign become the last two form fields.
                    iParamback.addToBody(builder);
                }
                original = original.newBuilder().addHeader("Connection", "close")
                        .post(builder.build()).build();
            } else {
                // A POST body that is not a FormBody is sent unchanged and unsigned, with only
                // Connection: close added.
                original = original.newBuilder().addHeader("Connection", "close").post(originalPostBody).build();
            }
            return addReportHeader(chain, original);
        } else
            return addReportHeader(chain, original);
    }

    /**
     * 发起请求，并根据响应头中的appconfig_version更新配置
     */
    private Response addReportHeader(Chain chain, Request request) throws IOException {
        // The header is read after the response arrives, and updateByAPI is called before the
        // response is returned from intercept.
        Response response = chain.proceed(request);
        String appConfig_version = response.header("appconfig_version");
        openByAPI(appConfig_version);
        return response;
    }

    /**
     * @param appConfig_version 通过版本号判断是否发起接口
     */
    private void openByAPI(String appConfig_version) {
        if (TextUtils.isEmpty(appConfig_version)) {
            return;
        }
        // Exceptions from updateByAPI are printed and swallowed, so a config update failure does
        // not fail the network request.
        try {
            AppConfigSDK.getInstance().updateByAPI(appConfig_version);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Collects the pairs that are sent so they can be signed together: init prepares it, add
     * collects, and addToBody appends timestamp and sign and then calls clear.
     */
    public interface IParamback {
        public void clear();

        public void init();

        public void add(String key, Object value);

        public void addToBody(FormBody.Builder builder);

        public void addToBody(HttpUrl.Builder builder);

    }

    /**
     * Inner class created fresh for each request, so collected pairs are not shared between
     * requests.
     */
    public class IParambackImp implements IParamback {
        private HashMap<String, Object> finalData;

        @Override
        public void init() {
            finalData = new HashMap<>();
        }

        @Override
        public void add(String key, Object value) {
            if (finalData != null) {
                finalData.put(key, value);
            }
        }

        @Override
        public void addToBody(FormBody.Builder builder) {
            if (builder != null) {
                // Whole seconds as a string; for example, 1234567890123 ms divided by 1000 gives
                // "1234567890".
                String time = "" + System.currentTimeMillis() / 1000;
                finalData.put("timestamp", time);
                builder.addEncoded("timestamp", time);
                // timestamp is put into finalData before getSign runs, so it is part of the signed
                // data. sign is added afterwards only for the log line that clear writes.
                String sign = HttpUtils.Md5.getSign(finalData);
                finalData.put("sign", sign);
                builder.addEncoded("sign", sign);
                clear();
            }
        }

        @Override
        public void addToBody(HttpUrl.Builder builder) {
            if (builder != null) {
                String time = "" + System.currentTimeMillis() / 1000;
                finalData.put("timestamp", time);
                // Same sequence as the form variant, written as already-encoded query parameters.
                builder.addEncodedQueryParameter("timestamp", time);
                String sign = HttpUtils.Md5.getSign(finalData);
                finalData.put("sign", sign);
                builder.addEncodedQueryParameter("sign", sign);
                clear();
            }
        }

        @Override
        public void clear() {
            if (finalData != null) {
                // Logs the whole collected map, including timestamp and sign, before emptying it.
                // The instance stays usable without another init, because the map is cleared, not
                // dropped.
                LogSDK.d("" + finalData.toString());
                finalData.clear();
            }
        }
    }
}
