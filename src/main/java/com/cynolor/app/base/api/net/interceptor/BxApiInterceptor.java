/*
 * Chooses the base URL for each request from a BX_Domain header, and blocks calls that remote
 * config marks as needing an app update. intercept strips the header, maps its first value to an
 * environment URL through rebuildUrl, and throws UpdateApiException when isInterceptorUpdateApi
 * finds a matching rule. Otherwise it swaps scheme, host and port when the request URL does not
 * already contain the chosen base URL. mList is replaced with the config list on every check, so
 * it holds whatever list was read last.
 */
package com.cynolor.app.base.api.net.interceptor;

import android.text.TextUtils;

import com.cynolor.app.base.IConfig;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.VersionCheckUtil;
import com.cynolor.app.frame.entity.AppVersion;
import com.cynolor.app.frame.net.exception.UpdateApiException;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.google.gson.internal.LinkedTreeMap;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 根据 BX_Domain 请求头切换请求的域名
 */
public class BxApiInterceptor implements Interceptor, IConfig {
    //传递请求方式
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    /**
     * Config rules keyed by URL fragment; each value is a map of rule fields.
     */
    LinkedTreeMap<String, LinkedTreeMap> mList;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        Request.Builder builder = request.newBuilder();
        // Only the first BX_Domain value is used.
        List<String> headers = request.headers("BX_Domain");
        String domain;
        if (!CollectionUtil.isEmptyOrNull(headers)) {
            // The routing header is removed so it is not sent to the server.
            builder.removeHeader("BX_Domain");
            domain = headers.get(0);
            domain = rebuildUrl(domain);
        } else {
            // With no header the empty name matches neither known name, so the default v1
            // environment is used.
            domain = rebuildUrl("");
        }

        // The update check runs before any rewrite, so a blocked call never reaches the network;
        // on a match it runs again to build the exception's AppVersion.
        if (isInterceptorUpdateApi(request) != null) {
            throw new UpdateApiException(isInterceptorUpdateApi(request));
        }


        // If the full request URL string already contains the base URL, the request goes through
        // unchanged.
        if (url.uri().toString().contains(domain)) {
            return chain.proceed(request);
        } else {
            HttpUrl parse = HttpUrl.parse(domain);
            // Only scheme, host and port are replaced; path and query stay as they were.
            HttpUrl createUrl = url.newBuilder().scheme(parse.scheme()).host(parse.host()).port(parse.port()).build();
            Request newRequest = builder.url(createUrl).build();
            LogSDK.d("BsnlUrlInterceptor change new url = " + createUrl.uri().toString());
            return chain.proceed(newRequest);
        }
    }


    /**
     * "api_v2" selects the v2 environment, "bhs_apiv1" the BHS v1 environment, and any other name,
     * including empty, the v1 environment.
     */
    private String rebuildUrl(String domainName) {
        String url = "";
        if ("api_v2".equals(domainName)) {
            url = EnvironmentSwitcher.getBxAPIV2Environment(BaseApplication.getContext(),false);
        } else if ("bhs_apiv1".equals(domainName)) {
            url = EnvironmentSwitcher.getBHSAPIV1Environment(BaseApplication.getContext(),false);
        } else {
            url = EnvironmentSwitcher.getBxAPIV1Environment(BaseApplication.getContext(),false);
        }
        return url;
    }

    /**
     * Returns an AppVersion for the first rule whose key appears in the request URL and which is
     * enabled and applies to the running version, or null if none does.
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
                        // A rule applies when the current version is not above a non-empty
                        // max_Android_version and the rule is either forbidden "1" or has
                        // Android_version above the current version. Example: min 2.0, max 3.0,
                        // current 1.5 gives an update; current 3.1 is above the max and is skipped
                        // even when forbidden.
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
                            // Matches are always marked as compelled, and the download URL comes
                            // from the "BXAppVersion/Android" config path joined with
                            // File.separator.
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
