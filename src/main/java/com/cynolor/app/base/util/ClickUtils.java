/*
 * Drops taps that come within a given number of milliseconds of the last accepted one, using one
 * public static timestamp shared by all callers.
 */
package com.cynolor.app.base.util;

public class ClickUtils {
    public static long lastClickTime;

    public static boolean isFastDoubleClick(long time) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Both bounds are exclusive, so a gap of exactly 0 ms counts as a new tap, unlike the
        // throttle in ArouterUtils.
        if (0 < timeD && timeD < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(300);
    }
}
