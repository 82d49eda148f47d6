/*
 * Converts dp to pixels and reads the screen size and status bar height from the given context's
 * display metrics and resources.
 */
package com.cynolor.app.frame.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 16dp at density 3 is 48.0, which casts to 48, and 15.5dp
        // gives 46.5 plus 0.5, which is 47.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * The status bar height from the framework dimension, 0 when it has none.
     */
    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when the framework has no dimension by that name.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
