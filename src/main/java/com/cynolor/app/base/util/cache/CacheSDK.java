/*
 * Lazily builds a DiskCacheManager named after the app's package and hands it out through
 * getInstance. It returns null whenever the manager could not be built.
 */
package com.cynolor.app.base.util.cache;

import android.content.Context;

import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.frame.utils.cache2.DiskCacheManager;
import com.cynolor.app.sdks.log.LogSDK;

public class CacheSDK {
    public static CacheSDK instance;

    public CacheSDK(Context context) {
        try {
            helper = new DiskCacheManager(context, context.getPackageName());
            LogSDK.d("cacheSDk init helper_success");
        } catch (Exception ex) {
            ex.printStackTrace();
            LogSDK.d("cacheSDk init helper_failed");
        }

    }
    DiskCacheManager helper = null;
    /**
     * 使用单例模式进行创建对象
     */
    public static DiskCacheManager getInstance() {
        if (instance == null) {
            instance = new CacheSDK(BaseApplication.getContext());
        }

        if (instance != null && instance.helper != null) {
            return instance.helper;
        } else {
            // Clearing instance makes the next call try construction again, so one failure is not
            // kept for good.
            instance = null;
            return null;
        }
    }

}
