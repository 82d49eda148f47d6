/*
 * Turns a list of URLs into FileDownloader tasks and runs them one after another, sending every
 * task event to the one listener the caller passes in. Each file is saved in the app cache
 * directory under a name cut from its URL by getPdfFileName, which keeps the last path segment
 * ending in ".pdf". The downloader is set up through DownloadService before any task is created.
 */
package com.cynolor.module.update;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量下载
 */
public class DownloadMultSerivce {

    public static void startList(Context context, List<String> list, FileDownloadListener fileDownloadListener) {

        DownloadService.initPlus(context);
        String baseFilePath = context.getCacheDir().toString();

        //队列初始化
        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(fileDownloadListener);
        //文件队列
        final List<BaseDownloadTask> tasks = new ArrayList<>();

        for (String url : list) {

            // An empty URL ends the whole method before the queue is started, so nothing in the
            // list is downloaded, not even the entries before it.
            if (TextUtils.isEmpty(url)) {//若存在空url 则终止
                return;
            }

            String fileName = getPdfFileName(url);

            if (!baseFilePath.endsWith(File.separator)) {
                baseFilePath = baseFilePath + File.separator;
            }
            String savePath = baseFilePath + fileName;

            tasks.add(FileDownloader.getImpl().create(url)
                    .setPath(savePath));
        }

        FileDownloader.enableAvoidDropFrame(); // 大量下载时避免掉帧
        // downloadSequentially only configures the set, and start() then launches the tasks, one
        // at a time in list order.
        queueSet.downloadSequentially(tasks);
        queueSet.start();
    }

    private static FileDownloadListener getListener() {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        };
    }

    /**
     * 获取文件名
     */
    public static String getPdfFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains("/")) {
            return url;
        } else {
            String url1 = url;
            String urlPdf = ".pdf";
            int indexPdf = url1.lastIndexOf(urlPdf);
            // A URL with no ".pdf" in it is returned whole, slashes included.
            if (indexPdf < 0 || indexPdf >= url1.length()) {
                return url1;
            }
            String url2 = url1.substring(0, indexPdf);
            int indexLast = url2.lastIndexOf("/");
            return url1.substring(indexLast, indexPdf + urlPdf.length());
        }
    }
}
