// Stand-in for PRDownloader's DownloadRequest: downloads over HttpURLConnection on a background thread and reports on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {

    private static final int TIMEOUT = 20000;
    private static final long PROGRESS_INTERVAL = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /**
     * Stored but never called in this stub, which cannot pause; PRDownloader calls it after
     * PRDownloader.pause.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    /**
     * Stored but never called in this stub, which cannot cancel; PRDownloader calls it after
     * PRDownloader.cancel.
     */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        final int downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "PRDownloader-" + downloadId);
        thread.setDaemon(true);
        if (onStartOrResumeListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onStartOrResumeListener.onStartOrResume();
                }
            });
        }
        thread.start();
        return downloadId;
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code >= 400) {
                deliverError(new Error(true, false));
                return;
            }
            long total = connection.getContentLengthLong();
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File temp = new File(dir, fileName + ".temp");
            long current = 0;
            long lastReport = 0;
            InputStream in = connection.getInputStream();
            // The temp file is always written from zero here, so a leftover one is overwritten;
            // PRDownloader resumes from its length with a Range request.
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL) {
                        lastReport = now;
                        deliverProgress(current, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (current > 0) {
                deliverProgress(current, total);
            }
            File target = new File(dir, fileName);
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onDownloadListener != null) {
                        onDownloadListener.onDownloadComplete();
                    }
                }
            });
        } catch (IOException e) {
            deliverError(new Error(false, true));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void deliverProgress(final long current, final long total) {
        if (onProgressListener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onProgressListener.onProgress(new Progress(current, total));
            }
        });
    }

    private void deliverError(final Error error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onDownloadListener != null) {
                    onDownloadListener.onError(error);
                }
            }
        });
    }
}
