// Stand-in for SmartRefreshLayout's DensityUtil: dp/px conversion with the system density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * density());
    }

    public static float px2dp(int pxValue) {
        return pxValue / density();
    }
}
