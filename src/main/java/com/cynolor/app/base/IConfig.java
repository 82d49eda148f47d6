package com.cynolor.app.base;

import android.os.Build;
import android.text.TextUtils;

import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.utils.AppUtils;

import java.util.HashMap;

/**
 * Common request parameters, sent with every request to the app's own servers.
 */
public interface IConfig {

    /**
     * Read anew on each call, so the login token is always the current one. A value that cannot
     * be read is sent as "".
     */
    static HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(IParam.Http.PLATFORM, IParam.Http.SOURCE_ANDROID);
        params.put(IParam.Http.SOURCE, IParam.Http.SOURCE_ANDROID);
        params.put(IParam.Http.PHONE_MODEL, notNull(Build.MODEL));
        params.put(IParam.Http.PHONE_VERSION, notNull(Build.VERSION.RELEASE));
        String version = "";
        String deviceId = "";
        String token = "";
        try {
            version = AppUtils.getVersionName(BaseApplication.getContext());
        } catch (Exception e) {
        }
        try {
            deviceId = AppUtils.getAndroidId();
        } catch (Exception e) {
        }
        try {
            token = BsnlCacheSDK.getTokenBySP();
        } catch (Exception e) {
        }
        params.put(IParam.Http.APP_VERSION, notNull(version));
        params.put(IParam.Http.DEVICE_ID, notNull(deviceId));
        params.put(IParam.Cache.TOKEN, notNull(token));
        return params;
    }

    private static String notNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
