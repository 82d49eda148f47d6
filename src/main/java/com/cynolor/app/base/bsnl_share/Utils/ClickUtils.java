/*
 * Throttles clicks with one static timestamp shared by all callers; a call within timeDiff ms of
 * the last accepted click returns true.
 */
package com.cynolor.app.base.bsnl_share.Utils;

public class ClickUtils {
    public static long lastClickTime;

    public static boolean isFastDoubleClick(long timeDiff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so the window is measured from the last
        // accepted click.
        if (0 < timeD && timeD < timeDiff) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastDoubleClick() {
        long timeDiff = 300L;
        return isFastDoubleClick(timeDiff);
    }
}
