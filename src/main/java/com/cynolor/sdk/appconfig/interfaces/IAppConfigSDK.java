/*
 * Declares the config SDK's entry points: initialising with an application, key and secret,
 * reading config from a file, a map or JSON text, saving it, and update calls that take a version
 * from the API, a push or elsewhere. It also declares typed lookups with defaults and the
 * registration and notification of IAppConfigCallback listeners. The declarations set no call
 * order, and implementations decide it.
 */
package com.cynolor.sdk.appconfig.interfaces;

import android.app.Application;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface IAppConfigSDK {

    void init(Application application, String key, String secert, IAppConfigCallback callback);

    void init(Application application, String key, String secert);

    void initConfig(String updateUrl);

    void updateByAPI(String newAPIVersion);

    void updateByPush(String newPushVersion);

    void update(String newFutureUpdateVersion);

    void preReadConfig();

    /**
     * Both the file and the JSON-text readers may throw, unlike the map form.
     */
    void readConfig(File file) throws Exception;

    void readConfig(Map map);

    void readConfig(String json) throws Exception;

    void saveConfig(Map mapJson, String json);

    void checkQueue(String cacheVersion);

    void refreshData();

    void cleanData();

    <T> T getT(String key, T defultT);

    <T> List<T> getTList(String key, List<T> defultT, Class<T> c);

    <T> T getT(String key, T defultT, Class<T> c);

    void addListener(IAppConfigCallback callback);

    void removeListener(IAppConfigCallback callback);

    void notifyListener();

    void clearListener();

    void setDebug(boolean debug);

    void setUpdateUrl(String updateUrl);

    boolean regist(String appkey, String appsecret);
}
