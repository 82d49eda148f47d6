/*
 * Starts a single FileDownloader download and turns the library's callbacks into the simpler
 * DownloadListener interface, logging each event under TAG. The short start overload saves into
 * the Download folder of external storage and takes the file name from the URL. The long overload
 * takes an explicit directory and an optional name. Progress and pause byte counts become whole
 * percents through getProgress. The library task id is both handed to the listener and returned,
 * so callers can match it to later events.
 */
package com.cynolor.module.update;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 单个下载
 */
public class DownloadService {

    public static String TAG = "BSNL_DOWNLOAD_MODULES ";

    /**
     * FileDownloader.setup must run before getImpl() is used; start calls it on every download,
     * and the list downloader calls it as well.
     */
    public static void initPlus(Context context) {
        FileDownloader.setup(context);
    }

    public static int start(Context context, String url, DownloadListener listener) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download";
        // A null name makes the long overload fall back to getFileName(url).
        return start(context, path, null, url, listener);
    }

    public static int start(Context context, String fileDir, String fileName, String url, DownloadListener listener) {

        initPlus(context);

        if (TextUtils.isEmpty(fileName)) {
            fileName = getFileName(url);
        }
        // Adds a trailing separator, so "/sdcard/Download" plus "a.apk" becomes
        // "/sdcard/Download/a.apk".
        if (!fileDir.endsWith(File.separator)) {
            fileDir = fileDir + File.separator;
        }
        String path = fileDir + fileName;

        // Builds, configures and starts the task in one chain. The id returned by start() is the
        // one later passed to getDownloadId.
        int downloadId = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setAutoRetryTimes(2) // 设置错误自动重试次数
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "pending " + totalBytes);
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        // onStart fires on connected rather than pending, so the caller hears of
                        // the start only once a connection has been made.
                        Log.d(TAG, "connected " + totalBytes);
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "progress " + soFarBytes + "/" + totalBytes);
                        if (listener != null) {
                            listener.onProgress(getProgress(soFarBytes, totalBytes));
                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.d(TAG, "blockComplete " + task.getUrl());
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        Log.d(TAG, "retry " + soFarBytes + "/" + ex.getLocalizedMessage());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d(TAG, "completed " + task.getUrl());
                        if (listener != null) {
                            // Hands back both the task URL and the path the file was written to.
                            listener.onComplete(task.getUrl(), task.getPath());
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "paused " + soFarBytes + "/" + totalBytes);
                        if (listener != null) {
                            listener.onPause(getProgress(soFarBytes, totalBytes));
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.d(TAG, "error " + e.getLocalizedMessage());
                        if (listener != null) {
                            listener.onError(task.getUrl(), e);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d(TAG, "warn ");
                    }
                }).start();

        if (listener != null) {
            listener.getDownloadId(downloadId, url);
        }
        return downloadId;
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains("/")) {
            return url;
        } else {
            String url1 = url;

            int indexLast = url1.lastIndexOf("/");

            if (indexLast < 0 || indexLast >= url1.length()) {
                return url1;
            }

            return url1.substring(indexLast + 1);
        }
    }

    /**
     * Whole percent, truncated: 512 of 2048 gives 25. An unknown totalBytes (0 or less) gives 0.
     */
    private static int getProgress(int soFarBytes, int totalBytes) {
        if (totalBytes <= 0) {
            return 0;
        }
        // The float division keeps the fraction before multiplying. Integer division would give 0
        // until the download finished.
        return (int) ((soFarBytes / (float) totalBytes) * 100);
    }

    /**
     * Events driven by start: getDownloadId once right after starting, onStart on connect,
     * onProgress and onPause with percents, then onComplete or onError with the task URL.
     */
    public interface DownloadListener {

        void getDownloadId(int id, String url);

        void onStart();

        void onProgress(int progress);

        void onComplete(String url, String path);

        void onPause(int progress);

        void onError(String url, Throwable e);

    }
}
