/*
 * Starts the system package installer on an APK path given at construction. It skips the call when
 * the file is absent, picks a content URI or a file URI by platform level, and adds the task flag
 * when the context is not an activity.
 */
package com.cynolor.module.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK; from Android 7 the file goes through the app's
 * FileProvider.
 */
public class InstallUtil {

    /**
     * Appended to the package name, this must match the authority of a FileProvider registered for
     * the app, or getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    private final Context context;
    private final String apkPath;

    public InstallUtil(Context context, String apkPath) {
        this.context = context;
        this.apkPath = apkPath;
    }

    public void install() {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            // A missing file ends the call quietly, so the caller gets no sign that nothing was
            // opened.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, apkFile);
            // Without this grant, the installer could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context such as the application requires a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
