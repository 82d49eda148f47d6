/*
 * Adds a fixed map of common parameters to outgoing OkHttp requests, followed by a timestamp and
 * an MD5 signature. GET, PUT and DELETE get them as query parameters, POST gets them merged into a
 * form body, and other methods pass through untouched. IParambackImp gathers the parameters that
 * go into the signature, appends timestamp and sign, and is emptied after each request. Requests
 * with a BX_NoBaseParam header, or an empty or null map, are sent unchanged.
 */
package com.cynolor.app.base.api.net;

import android.net.Uri;
import android.text.TextUtils;

import com.cynolor.app.base.IConfig;
import com.cynolor.app.base.util.HttpUtils;
import com.cynolor.app.sdks.log.LogSDK;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Okhttp参数拦截器
 */

public class ParameterInterceptor implements Interceptor, IConfig {

    /**
     * The map is held as given rather than copied, so it is shared with the caller.
     */
    private HashMap<String, String> params;

    public ParameterInterceptor(HashMap<String, String> params) {
        this.params = params;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Any non-empty BX_NoBaseParam value skips signing, and the header itself stays on the
        // request.
        if (!TextUtils.isEmpty(request.header("BX_NoBaseParam"))) {
            return chain.proceed(request);
        }
        if (params == null || params.size() == 0) {
            return chain.proceed(request);
        }
        //不属于GET PUT DELETE
        if (!request.method().equals("GET") && !request.method().equals("PUT") && !request.method().equals("DELETE")) {
            if (request.method().equals("POST")) {
                // A POST whose body is not a form and whose length is not zero is sent unchanged,
                // because it cannot be merged into form fields. An unknown length of -1 counts as
                // not zero.
                if (request.body() != null && !(request.body() instanceof FormBody)
                        && request.body().contentLength() != 0) {
                    return chain.proceed(request);
                }
                FormBody.Builder formBuild = new FormBody.Builder();
                IParambackImp paramback = new IParambackImp();
                paramback.init();

                // The common parameters go in first, so they come before the request's own form
                // fields in the rebuilt body.
                if (params.size() != 0) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        formBuild.addEncoded(param.getKey(), param.getValue().toString());
                        if (paramback != null)
                            paramback.add(param.getKey(), param.getValue());

                    }
                }
                formBuild.build();
                // Existing fields are copied with their encoded name and value, so they are not
                // encoded twice, while the decoded forms go into the signature map. A request
                // field with the same name as a common parameter replaces it in the map, though
                // both appear in the body.
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    if (formBody != null && formBody.size() != 0) {
                        for (int i = 0; i < formBody.size(); i++) {
                            formBuild.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                            if (paramback != null) {
                                paramback.add(formBody.name(i), formBody.value(i));
                            }
                        }
                    }
                }


                // The timestamp and sign are appended last, after all the other fields.
                if (paramback != null)
                    paramback.addToBody(formBuild);

                request = request
                        .newBuilder()
                        .addHeader("Connection", "close")
                        .post(formBuild.build())
                        .build();
            }
        } else {
            HttpUrl.Builder urlBuild = request.url()
                    .newBuilder()
                    .scheme(request.url().scheme())
                    .host(request.url().host());
            IParambackImp paramback = new IParambackImp();
            paramback.init();
            // Existing query parameters are read only to feed the signature, because they are
            // already kept in the URL through newBuilder. Parameters with empty values are left
            // out, and for a repeated key only its first value is used.
            Uri uri = Uri.parse(request.url().toString());
            for (String key : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(key);
                if (!TextUtils.isEmpty(value) && paramback != null) {
                    paramback.add(key, value);
                }
            }

            if (params.size() != 0) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // addQueryParameter percent-encodes the value and appends it, so a key already
                    // in the URL ends up there twice.
                    urlBuild.addQueryParameter(param.getKey(), param.getValue().toString());
                    if (paramback != null)
                        paramback.add(param.getKey(), param.getValue());
                }
            }


            if (paramback != null)
                paramback.addToBody(urlBuild);

            // Passing the original body keeps a PUT or DELETE body while the URL is swapped.
            request = request
                    .newBuilder()
                    .addHeader("Connection", "close")
                    .method(request.method(), request.body())
                    .url(urlBuild.build())
                    .build();
        }
        return chain.proceed(request);
    }

    /**
     * Collects the parameters that make up a signature: init must come before add, and addToBody
     * appends timestamp and sign, then clears.
     */
    public interface IParamback {
        void init();

        void add(String key, Object objs);

        void addToBody(FormBody.Builder builder);

        void addToBody(HttpUrl.Builder builder);

        void clear();
    }

    public class IParambackImp implements IParamback {


        /**
         * This stays null until init is called, and any add made before init is ignored.
         */
        private HashMap<String, Object> finalData;

        public IParambackImp() {
        }

        @Override
        public void init() {
            finalData = new HashMap<>();
        }

        @Override
        public void add(String key, Object objs) {
            if (finalData != null) finalData.put(key, objs);
        }

        @Override
        public void addToBody(FormBody.Builder builder) {
            if (builder != null) {
                // 追加时间戳与签名
                String time = System.currentTimeMillis() / 1000 + "";
                finalData.put("timestamp", time);
                builder.addEncoded("timestamp", time);
                // The timestamp goes into the map before signing, so the sign covers it. The sign
                // itself is put in the map only so that clear logs it.
                String md5Sign = HttpUtils.Md5.getSign(finalData);
                finalData.put("sign", md5Sign);
                builder.addEncoded("sign", md5Sign);
                clear();
            }
        }

        @Override
        public void addToBody(HttpUrl.Builder builder) {
            if (builder != null) {
                // 追加时间戳与签名
                String time = System.currentTimeMillis() / 1000 + "";
                finalData.put("timestamp", time);
                // addEncodedQueryParameter appends the values without encoding them again.
                builder.addEncodedQueryParameter("timestamp", time);
                String md5Sign = HttpUtils.Md5.getSign(finalData);
                finalData.put("sign", md5Sign);
                builder.addEncodedQueryParameter("sign",  md5Sign);
                clear();
            }
        }

        @Override
        public void clear() {
            if (finalData != null) {
                // The full signed set, sign included, is logged before the map is emptied. The
                // instance can then be reused without calling init again.
                LogSDK.d(finalData.toString() + "");
                finalData.clear();
            }
        }
    }
}
