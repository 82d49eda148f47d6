package com.cynolor.app.base.bsnl_share.Utils;

import android.content.Context;

import com.cynolor.app.frame.utils.DisplayUtils;

/**
 * The share module's CommonUtils: dp2px and the rest come from
 * com.cynolor.app.frame.utils.CommonUtils, the screen size from DisplayUtils.
 */
public class CommonUtils extends com.cynolor.app.frame.utils.CommonUtils {

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }
}
