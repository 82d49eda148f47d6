/*
 * Gathers every regular file under the given file or folder and passes their absolute paths to the
 * system media scanner in one call. A counter starts at the number of paths and drops by one in
 * each per-file scan callback. The listener fires only when the counter reaches zero. With no
 * paths it fires at once, on the calling thread.
 */
package com.cynolor.app.base.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the gallery pick up a saved file, or every file under a folder. The listener hears once,
 * after the last file is scanned.
 */
public class SingleMediaScanner {

    public interface ScanListener {
        void onScanFinish();
    }

    public SingleMediaScanner(Context context, File file, final ScanListener listener) {
        List<String> paths = new ArrayList<>();
        collect(file, paths);
        if (paths.isEmpty()) {
            if (listener != null) {
                listener.onScanFinish();
            }
            return;
        }
        // The atomic counter keeps the count right even if scan callbacks arrive on another
        // thread.
        final AtomicInteger left = new AtomicInteger(paths.size());
        // The application context keeps the scan from holding on to an activity. With null MIME
        // types, the scanner infers each type from the file extension.
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths.toArray(new String[0]), null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        if (left.decrementAndGet() == 0 && listener != null) {
                            listener.onScanFinish();
                        }
                    }
                });
    }

    /**
     * Depth-first walk. Missing files add nothing, and a folder whose listFiles returns null is
     * skipped.
     */
    private static void collect(File file, List<String> paths) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    collect(child, paths);
                }
            }
        } else {
            paths.add(file.getAbsolutePath());
        }
    }
}
