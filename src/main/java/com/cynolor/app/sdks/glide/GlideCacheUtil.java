/*
 * Reports and clears Glide's image caches through one shared instance. getCacheSize walks Glide's
 * default internal disk-cache folder, sums the bytes of every file beneath it and formats the
 * total. clearImageAllCache decides what to clear by the calling thread.
 */
package com.cynolor.app.sdks.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's caches.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The size of Glide's disk cache as text, e.g. "0B", "12.5KB", "3.2MB".
     */
    public String getCacheSize(Context context) {
        // Any exception while walking the folder reports "0B" instead of failing.
        try {
            return formatSize(getFolderSize(getCacheDir(context)));
        } catch (Exception e) {
            e.printStackTrace();
            return "0B";
        }
    }

    /**
     * Clears the memory cache at once and the disk cache on a background thread.
     */
    public void clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        // Glide requires clearMemory on the main thread and clearDiskCache off it. On the main
        // thread the disk part therefore moves to a new thread; from any other thread only the
        // disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }

    private File getCacheDir(Context context) {
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    private long getFolderSize(File file) {
        long size = 0;
        // listFiles gives null for a plain file or an unreadable folder; a file then counts its
        // length, and anything else counts 0.
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        // Units are tried from bytes upward. For example, 500 gives "500B", and 12800 gives 12.5
        // KB, printed with two decimals as "12.50KB".
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
