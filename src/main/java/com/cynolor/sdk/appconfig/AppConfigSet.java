/*
 * Keeps the settings for config updates: the update URL template, the cache directory, the locally
 * stored config version and the force-refresh flag. init reloads the version from
 * SharedPreferences and the path from the context. It runs again whenever a config is loaded or
 * cleared.
 */
package com.cynolor.sdk.appconfig;

import android.content.Context;
import android.util.Log;

import com.cynolor.sdk.appconfig.interfaces.IAppConfigSet;
import com.cynolor.sdk.appconfig.utils.ACSpUtils;

import java.io.File;

class AppConfigSet implements IAppConfigSet, SDKConfig {

    String updateUrl;
    String cachePath;
    String configVersion = Release.VERSION;
    private boolean isForceRefresh = Release.FORCE_UPDATE;

    AppConfigSet(Context context) {
        updateUrl = "https://oss.appconfig.example/default-" + Release.URL_INDEX + ".json";
        init(context);
    }

    @Override
    public synchronized void init(Context context) {

        // 缓存基本信息
        configVersion = ACSpUtils.getString(context, SDKConfig.Cache.SP_VERSION, Release.VERSION);

        // 缓存文件路径
        cachePath = context.getCacheDir().getPath();
    }

    @Override
    public String getLocalVersion() {
        return configVersion;
    }

    @Override
    public String getLastConfig() {
        // The cached config file is named after its version and sits in the app cache directory.
        return cachePath + File.separator + configVersion;
    }

    @Override
    public boolean isForceRefresh() {
        return isForceRefresh;
    }

    @Override
    public void setForceRefresh(boolean forceRefresh) {
        this.isForceRefresh = forceRefresh;
    }

    @Override
    public void setUpdateUrl(String url) {
        this.updateUrl = url;
        Log.d(TAG, "收到新的更新地址" + url);
    }

    public String getUpdateUrl(String version) {
        // Every occurrence of the placeholder is replaced, so a URL passed to setUpdateUrl needs
        // that token to vary by version.
        String url = updateUrl.replace(Release.URL_INDEX, version);
        Log.d(TAG, "updateUrl = " + url);
        return url;
    }
}
