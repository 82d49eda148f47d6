/*
 * Points commission-helper requests at a configurable host, blocks calls that are flagged for a
 * forced update, and signs each request. intercept reads the base URL from the config key
 * common/urls/commission, falling back to the environment switcher's value. It swaps scheme, host
 * and port when the host differs and runs the same update-rule check as BxApiInterceptor. It then
 * adds sign, stamp and nonce headers derived from one millisecond timestamp and proceeds with the
 * rewritten URL.
 */
package com.cynolor.app.base.api.net.interceptor;

import android.text.TextUtils;

import com.cynolor.app.base.IConfig;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.VersionCheckUtil;
import com.cynolor.app.frame.entity.AppVersion;
import com.cynolor.app.frame.net.exception.UpdateApiException;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.google.gson.internal.LinkedTreeMap;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 佣金助手 地址 容灾 配置
 */
public class CommissionInterceptor implements Interceptor, IConfig {
    /**
     * Update rules keyed by URL fragment, replaced on every check.
     */
    LinkedTreeMap<String, LinkedTreeMap> mList;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();

        // Null when the configured URL is empty, in which case the original URL is kept.
        HttpUrl httpUrl = requestUrlSchme(url);
        // Only the host is compared; when the hosts match, a different scheme or port in the
        // config is not applied.
        if (httpUrl != null&&!httpUrl.host().equals(url.host())) {
            url = url.newBuilder().scheme(httpUrl.scheme()).host(httpUrl.host()).port(httpUrl.port()).build();
        }

        // The update check uses the original request URL, not the rewritten one.
        if (isInterceptorUpdateApi(request) != null) {
            throw new UpdateApiException(isInterceptorUpdateApi(request));
        }

        Request.Builder builder = request.newBuilder();
        // One timestamp serves as stamp, nonce and signing input, so all three headers agree.
        long nonce = System.currentTimeMillis();
        builder.addHeader("sign", sign(nonce + ""));
        builder.addHeader("stamp", nonce + "");
        builder.addHeader("nonce", nonce + "");
        // Applies the possibly rewritten URL to the outgoing request.
        builder.url(url);
        return chain.proceed(builder.build());
    }

    public HttpUrl requestUrlSchme(HttpUrl url) {
        // A non-empty remote config value takes priority; the environment switcher value is only
        // the default.
        String redirectUrl = AppConfigSDK.getInstance().getT("common/urls/commission", EnvironmentSwitcher.getCommissionHelperAPIEnvironment(BaseApplication.getContext(), false));
        if (!TextUtils.isEmpty(redirectUrl)) {
            return HttpUrl.parse(redirectUrl);
        }
        return null;

    }

    /**
     * Signs the fixed prefix followed by the nonce twice: nonce "123" hashes the prefix plus
     * "123123".
     */
    public String sign(String nonce) {
        String preStr = "SIGN_SALT_PLACEHOLDER" + nonce + nonce;
        return getSha1(preStr);
    }

    /**
     * SHA1 十六进制摘要
     */
    public static String getSha1(String str) {
        // Null or empty input returns null without hashing.
        if (null == str || 0 == str.length()) {
            return null;
        }
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("SHA1");
            mdTemp.update(str.getBytes("UTF-8"));
            // SHA-1 yields 20 bytes, which become 40 lowercase hex characters.
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] buf = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte digestByte = md[i];
                // High nibble first, then low. The mask drops sign-extended bits: byte 0xAB (-85)
                // >>> 4 gives 0x0FFFFFFA, masked to 0xA, so the output is 'a' and then 'b'.
                buf[k++] = hexDigits[digestByte >>> 4 & 0xf];
                buf[k++] = hexDigits[digestByte & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            // Any digest or encoding failure returns null, which then becomes the sign header
            // value.
            return null;
        }
    }

    /**
     * Same rule check as in BxApiInterceptor: the first enabled rule whose key is in the URL and
     * that applies to the running version yields a compelled AppVersion.
     */
    private AppVersion isInterceptorUpdateApi(Request request) {
        String url = request.url().uri().toString();
        mList = AppConfigSDK.getInstance().getList("BXAppVersion/updateApi", new LinkedTreeMap());
        if (mList != null && mList.isEmpty() == false) {
            for (Iterator<Map.Entry<String, LinkedTreeMap>> it = mList.entrySet().iterator(); it.hasNext(); ) {
                try {
                    Map.Entry<String, LinkedTreeMap> item = it.next();
                    //遍历，判断是否含有需要升级的接口
                    //enable 1为打开  0 为关闭
                    if (url.contains(item.getKey())
                            && mList.get(item.getKey()).get("enable").equals("1")
                    ) {
                        String miniVersion = (String) mList.get(item.getKey()).get("Android_version");//最低的支持版本
                        String maxVersion = (String) mList.get(item.getKey()).get("max_Android_version");//最高的辅助版本
                        // Applies unless the current version is above a non-empty max; it then
                        // needs forbidden "1" or a minimum version above the current one.
                        if (
                                !(!TextUtils.isEmpty(maxVersion)
                                        && VersionCheckUtil.compareVersion(AppUtils.getVersionName(BaseApplication.getContext()), maxVersion) > 0)
                                        &&
                                        ((mList.get(item.getKey()).get("forbidden") != null && mList.get(item.getKey()).get("forbidden").equals("1"))
                                                ||
                                                VersionCheckUtil.compareVersion(miniVersion, AppUtils.getVersionName(BaseApplication.getContext())) > 0)
                        ) {//为true的时候表示需要升级
                            AppVersion appVersion = new AppVersion();
                            appVersion.setMini_version(miniVersion);
                            appVersion.setCurrent_version(maxVersion);
                            appVersion.setUpdate_message((String) mList.get(item.getKey()).get("error_message"));
                            appVersion.setCompel("1");
                            appVersion.setDownload_url(AppConfigSDK.getInstance().getT("BXAppVersion/Android" + File.separator + "download_url", ""));
                            return appVersion;
                        }

                    }
                } catch (Exception e) {

                }
            }
        }
        return null;
    }
}
