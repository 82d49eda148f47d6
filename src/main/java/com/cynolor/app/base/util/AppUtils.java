/*
 * Queries the system about apps: whether a package's process runs and at what importance, whether
 * a package is installed, and whether this app may post notifications. goNotifySetting builds an
 * intent for this app's notification settings, choosing the screen by API level.
 */
package com.cynolor.app.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import java.util.List;

/**
 * Installed-app and notification checks. Version and device id helpers are in
 * com.cynolor.app.frame.utils.AppUtils.
 */
public class AppUtils {

    /**
     * 1 when the package's process runs in the foreground, 2 when it runs in the background, 3
     * when it does not run.
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager and a null process list both lead to 3, the not-running
        // result.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Matches on exact process name, so a process named other than the package, e.g.
                // with a ":" suffix, is not found.
                if (packageName.equals(info.processName)) {
                    // Any importance other than IMPORTANCE_FOREGROUND, e.g. visible or service,
                    // counts as 2.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 2;
                }
            }
        }
        return 3;
    }

    public static boolean checkHasInstalledApp(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the false case; flags 0 asks for no extra info.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the user lets this app post notifications.
     */
    public static boolean isNotify(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system notification settings of this app.
     */
    public static void goNotifySetting(Context context) {
        Intent intent = new Intent();
        // From Android O there is a dedicated notification settings screen taking the package as
        // an extra; below it the app details screen is opened with a package: uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
