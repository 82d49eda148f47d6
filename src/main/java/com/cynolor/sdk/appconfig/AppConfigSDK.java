/*
 * Runs the remote app configuration service. init records the application, builds the version
 * settings (AppConfigSet) and the value store (AppConfigDate), starts a worker thread and loads
 * the last cached config file. Version strings from update, updateByAPI or updateByPush go into a
 * shared blocking deque. The worker takes each one, downloads the versioned JSON over HTTP when
 * compare against the local version allows it, then loads it into the store, saves it in the cache
 * directory, records the version in preferences and notifies listeners. Typed getters read values
 * by slash-separated key, optionally mapping JSON text to classes with Gson.
 */
package com.cynolor.sdk.appconfig;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.cynolor.sdk.appconfig.interfaces.IAppConfigCallback;
import com.cynolor.sdk.appconfig.interfaces.IAppConfigSDK;
import com.cynolor.sdk.appconfig.utils.ACFileUtils;
import com.cynolor.sdk.appconfig.utils.ACHttpUtil;
import com.cynolor.sdk.appconfig.utils.ACSpUtils;
import com.cynolor.sdk.appconfig.utils.ACUtils;
import com.cynolor.sdk.appconfig.utils.ACVersionUtils;
import com.cynolor.sdk.appconfig.utils.ListParameterizedType;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 远程应用配置SDK
 */
public class AppConfigSDK implements IAppConfigSDK, SDKConfig {


    private AppConfigSet appConfigSet;
    private AppConfigDate appConfigDate;

    public boolean debug = false;

    /**
     * Set by init only after registration passes; getInstance returns it once set.
     */
    public static AppConfigSDK appConfigSDK;

    private WeakReference<Application> objectApplication;

    /**
     * Static, so all instances share one queue of pending versions. update adds to its tail and
     * the worker takes from its head.
     */
    private static volatile BlockingDeque<String> linkedBlockingQueue = new LinkedBlockingDeque<>();

    /**
     * Copy-on-write, so notifyListener can iterate while other threads add or remove listeners.
     */
    private List<IAppConfigCallback> callbacks = new CopyOnWriteArrayList<>();
    private Gson gson;
    /**
     * A single Thread object started by init. Starting the same thread a second time throws
     * IllegalThreadStateException, so init must run only once per instance.
     */
    private Thread takeThread = new Thread() {
        @Override
        public synchronized void run() {
            super.run();

            try {
                while (true) {
                    if (linkedBlockingQueue != null) {
                        // Waits for a queued version instead of spinning; it goes back at the head.
                        linkedBlockingQueue.putFirst(linkedBlockingQueue.takeFirst());
                        // Each pass with a version waiting builds a new Observable with no
                        // scheduler, so its body and consumer run on this worker thread before the
                        // loop continues.
                        if (linkedBlockingQueue.size() > 0) {
                            // 异步处理网络逻辑
                            Observable.create(new ObservableOnSubscribe<String>() {
                                // Takes the version the outer step put back, removing it for good.
                                // A version that compare rejects yields an empty string, which the
                                // consumer ignores.
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                                    // 比较版本号决定是否请求新配置
                                    String futureUpdateVersion = linkedBlockingQueue.takeFirst();

                                    if (ACVersionUtils.compare(futureUpdateVersion, appConfigSet.getLocalVersion(), debug)) {
                                        // The placeholder in the update URL is replaced by the
                                        // queued version, so the version chooses which remote file
                                        // is fetched.
                                        String date = ACHttpUtil.sendGet(appConfigSet.getUpdateUrl(futureUpdateVersion));

                                        // 发射数据
                                        emitter.onNext(date);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onNext("");
                                        emitter.onComplete();
                                    }
                                }
                            }).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String response) throws Exception {

                                    // An empty body, or one shorter than 10 characters, is treated
                                    // as no config.
                                    if (TextUtils.isEmpty(response) || response.length() < 10) {
                                        return;
                                    }

                                    Map<String, Object> mapJson = ACUtils.json2Map(response);

                                    if (mapJson == null || mapJson.isEmpty()) {
                                        return;
                                    }

                                    String responseVersion = ACUtils.getVersionFromMap(mapJson);

                                    // The version inside the downloaded JSON is compared with the
                                    // local version again before anything is applied.
                                    if (ACVersionUtils.compare(responseVersion, appConfigSet.getLocalVersion(), appConfigSet.isForceRefresh())) {

                                        // Here this is the anonymous Consumer, so the lock is held
                                        // on that object and not on the SDK.
                                        synchronized (this) {

                                            // 直接把字符串转换成相应的数据结构
                                            readConfig(mapJson);

                                            // Writes the raw JSON into the cache directory under
                                            // the version read from the response. preReadConfig
                                            // later looks there for a file named after the version
                                            // kept in preferences.
                                            saveConfig(mapJson, response);
                                        }

                                        // 通知监听者配置已更新
                                        notifyListener();
                                    }
                                    // Drops the queued versions that compare rejects against the
                                    // version now loaded, whether or not this response was
                                    // applied.
                                    checkQueue(appConfigDate.getCacheVersion());

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // 记录错误，暂不重试
                                    Log.e(TAG, "配置更新失败", throwable);
                                }
                            });

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Before init has succeeded, this prints a stack trace and returns a fresh, uninitialised
     * instance that is not stored. Each such call gets a different object, whose getters return
     * their defaults.
     */
    public static AppConfigSDK getInstance() {
        if (appConfigSDK == null) {
            try {
                throw new Exception("请在appliaction中初始化sdk,否则sdk无效");
            } catch (Exception e) {
                e.printStackTrace();
                return new AppConfigSDK();
            }
        }

        return appConfigSDK;
    }

    /**
     * 自定义下载地址
     */
    @Override
    public void init(Application application, String key, String secert, IAppConfigCallback callback) {
        // Any failure is printed and swallowed. A refused registration leaves appConfigSDK unset.
        try {
            // 注册校验失败时不初始化
            if (!regist(key, secert)) {
                throw new Exception("无法注册sdk，检查app key secret");
            }

            appConfigSDK = this;
            objectApplication = new WeakReference<>(application);

            this.addListener(callback);

            // AppConfigSet reads the stored version and the cache path when built, so it must
            // exist before preReadConfig runs.
            appConfigSet = new AppConfigSet(objectApplication.get());
            appConfigDate = new AppConfigDate();

            if (takeThread != null) {
                takeThread.start();
            }

            preReadConfig();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initConfig(String updateUrl) {
        if (appConfigSet != null) {
            appConfigSet.setUpdateUrl(updateUrl);
        }
    }

    @Override
    public void init(Application application, String key, String secert) {
        init(application, key, secert, null);
    }

    @Override
    public void updateByAPI(String newAPIVersion) {
        Log.d(TAG, "卧槽，从api header 推送触发了一个新版本，赶紧更新吧" + newAPIVersion);
        update(newAPIVersion);
    }

    @Override
    public void updateByPush(String newPushVersion) {
        Log.d(TAG, "卧槽，从消息推送触发了一个新版本，赶紧更新吧" + newPushVersion);
        update(newPushVersion);
    }

    @Override
    public void update(String newFutureUpdateVersion) {
        // offer does not block on this unbounded deque. Duplicate versions are kept and handled
        // one after another.
        linkedBlockingQueue.offer(newFutureUpdateVersion);
    }

    @Override
    public void preReadConfig() {
        try {

            File file = new File(appConfigSet.getLastConfig());

            // The file is read only when its canonical path lies inside the cache directory, so a
            // stored version such as "../x" that resolves outside it is skipped.
            if (file != null && file.exists() && isInsideDir(new File(appConfigSet.cachePath), file)) {
                readConfig(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void readConfig(File file) throws Exception {
        if (file == null || !file.exists()) {
            throw new Exception("配置文件未找到，");
        }

        String date = ACFileUtils.getFromFile(file);

        // An empty file is skipped without error.
        if (!TextUtils.isEmpty(date)) {
            readConfig(date);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readConfig(Map map) {
        if (appConfigDate != null) {
            boolean refreshSuccess = appConfigDate.refreshMap(map);

            if (refreshSuccess) {

                // refreshData runs only when the store accepted a non-empty map.
                refreshData();
            }
        }
    }

    @Override
    public void readConfig(String json) throws Exception {
        Map<String, Object> map = ACUtils.json2Map(json);

        if (map != null && !map.isEmpty()) {

            readConfig(map);
        }

        if (debug) {
            Log.d(TAG, "file 中获取到的json" + json);
        }
    }

    @Override
    public void saveConfig(Map mapJson, String json) {

        String version = ACUtils.getVersionFromMap(mapJson);

        // Nothing is saved when the version would resolve outside the cache directory. If the
        // application has been collected or the version is empty, the check is skipped and
        // save2File is still called.
        Application application = objectApplication.get();
        if (application != null && !TextUtils.isEmpty(version)
                && !isInsideDir(application.getCacheDir(), new File(application.getCacheDir(), version))) {
            return;
        }

        ACFileUtils.save2File(application, version, json);//保存文件
    }

    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String base = baseDir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // Adding the separator makes base "/data/cache" accept "/data/cache/x" but reject
            // "/data/cache2/x" and the base itself.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void checkQueue(@NonNull String cacheVersion) {

        if (TextUtils.isEmpty(cacheVersion)) {
            return;
        }

        if (linkedBlockingQueue == null || linkedBlockingQueue.isEmpty()) {
            return;
        }

        // 遍历队列，移除无需更新的版本
        Iterator<String> versionIterator = linkedBlockingQueue.iterator();
        // Removes every queued version for which compare against the cache version returns false.
        // The deque's weakly consistent iterator allows removal during the loop.
        while (versionIterator.hasNext()) {
            String version = versionIterator.next();
            if (!ACVersionUtils.compare(version, cacheVersion)) {
                linkedBlockingQueue.remove(version);
            }
        }
    }

    @Override
    public void refreshData() {

        if (appConfigDate != null) {
            // Stores the newly loaded version in preferences, then reloads AppConfigSet so that
            // getLocalVersion and getLastConfig follow it.
            ACSpUtils.putString(objectApplication.get(), SDKConfig.Cache.SP_VERSION, appConfigDate.getCacheVersion());
        }

        // 赋值到appConfigSet
        if (appConfigSet != null) {
            appConfigSet.init(objectApplication.get());
        }
    }

    @Override
    public void cleanData() {
        if (objectApplication != null) {
            // Resets the stored version to the release default, so the next AppConfigSet init
            // reports that value as the local version.
            ACSpUtils.put(objectApplication.get(), SDKConfig.Cache.SP_VERSION, Release.VERSION);
        }

        // 赋值到appConfigSet
        if (appConfigSet != null) {
            appConfigSet.init(objectApplication.get());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getT(String key, T defultT) {

        if (appConfigDate != null) {
            return appConfigDate.getT(key, defultT);
        }

        return defultT;
    }

    @Override
    public <T> List<T> getTList(String key, List<T> defultT, Class<T> c) {
        try {
            // The value at key is expected to be JSON text. getT with default "" fetches it, then
            // Gson parses it as a List of c through ListParameterizedType, and any failure returns
            // the default.
            List<T> list = getGson().fromJson(getT(key, ""), new ListParameterizedType(c));
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (AssertionError error) {
            error.printStackTrace();
        }
        return defultT;
    }


    @SuppressWarnings("unchecked")
    @Override
    public <T> T getT(String key, T defultT, Class<T> c) {
        try {
            // Same as the list getter but for a single object; a null result from Gson falls back
            // to the default.
            String json = getT(key, "");
            T t = getGson().fromJson(json, c);
            return returnT(t, defultT);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (AssertionError error) {
            error.printStackTrace();
        }
        return defultT;
    }

    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public void addListener(IAppConfigCallback callback) {

        this.checkListenerList();

        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeListener(IAppConfigCallback callback) {

        this.checkListenerList();

        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    private void checkListenerList() {

        if (callbacks == null) {
            callbacks = new CopyOnWriteArrayList<>();
        }
    }

    @Override
    public void notifyListener() {
        if (callbacks != null) {
            // Callbacks run on the calling thread, which for remote updates is the worker thread.
            for (IAppConfigCallback c : callbacks) {
                if (c != null) {
                    c.update();
                }
            }
        }
    }

    @Override
    public void clearListener() {
        this.checkListenerList();

        if (callbacks != null) {
            callbacks.clear();
        }
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void setUpdateUrl(String updateUrl) {
        if (appConfigSet != null) {
            appConfigSet.setUpdateUrl(updateUrl);
        }
    }

    @Override
    public boolean regist(String appkey, String appsecret) {
        return true;
    }

    public void printData() {
        if (appConfigDate != null) {
            appConfigDate.printData();
        }
    }

    public <T> List<T> getList(String key, List<T> defultT) {
        if (appConfigDate != null) {
            return appConfigDate.getList(Arrays.asList(key.split(Release.SPLITE)), defultT);
        }
        return defultT;
    }

    /**
     * Needs init first, since appConfigSet is only created there.
     */
    public String getLocalVersion() {
        return appConfigSet.getLocalVersion();
    }

    /**
     * Same name as the list getter, but returns the nested JSON object found at key as a
     * LinkedTreeMap.
     */
    public <T> LinkedTreeMap<String, T> getList(String key, LinkedTreeMap<String, T> defultT) {
        if (appConfigDate != null) {
            return appConfigDate.getMap(Arrays.asList(key.split(Release.SPLITE)), defultT);
        }
        return defultT;
    }

    private <T> T returnT(T value, T defultT) {
        return value != null ? value : defultT;
    }
}
