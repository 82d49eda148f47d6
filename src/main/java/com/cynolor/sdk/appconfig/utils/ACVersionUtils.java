package com.cynolor.sdk.appconfig.utils;

import android.text.TextUtils;

/**
 * Versions are compared part by part on ".", numerically where both parts are numbers: "1.10" is
 * newer than "1.9".
 */
public class ACVersionUtils {

    /**
     * Whether newVersion is newer than localVersion. Any version is newer than an empty local one;
     * an empty new one never is.
     */
    public static boolean compare(String newVersion, String localVersion) {
        return compare(newVersion, localVersion, false);
    }

    /**
     * With force, a version equal to the local one also counts.
     */
    public static boolean compare(String newVersion, String localVersion, boolean force) {
        if (TextUtils.isEmpty(newVersion)) {
            return false;
        }
        if (TextUtils.isEmpty(localVersion)) {
            return true;
        }
        int result = compareVersion(newVersion, localVersion);
        return result > 0 || (force && result == 0);
    }

    private static int compareVersion(String v1, String v2) {
        String[] p1 = v1.trim().split("\\.");
        String[] p2 = v2.trim().split("\\.");
        int length = Math.max(p1.length, p2.length);
        for (int i = 0; i < length; i++) {
            String a = i < p1.length ? p1[i] : "0";
            String b = i < p2.length ? p2[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(a), Long.parseLong(b));
            } catch (NumberFormatException e) {
                c = a.compareTo(b);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
