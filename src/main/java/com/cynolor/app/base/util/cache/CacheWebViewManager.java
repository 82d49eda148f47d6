package com.cynolor.app.base.util.cache;

import android.content.Context;
import android.webkit.WebStorage;

import com.cynolor.app.base.base.BaseApplication;

import java.io.File;

/**
 * Clears what the app's web pages keep on disk: the H5 cache folder the web views are given
 * (files/webcache), the WebView cache and the web storage.
 */
public class CacheWebViewManager {

    public static void clearWebViewCache() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        deleteFile(new File(context.getFilesDir().getAbsolutePath() + "/webcache"));
        deleteFile(new File(context.getCacheDir(), "webviewCache"));
        deleteFile(new File(context.getCacheDir(), "org.chromium.android_webview"));
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Throwable e) {
        }
    }

    private static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
