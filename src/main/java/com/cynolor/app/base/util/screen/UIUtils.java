package com.cynolor.app.base.util.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales sizes given for a 750 x 1334 px design to the screen: widths by the screen width,
 * heights by the screen height. getInstance(context) must run once before getInstance().
 */
public class UIUtils {

    public static final float STANDARD_WIDTH = 750f;
    public static final float STANDARD_HEIGHT = 1334f;

    private static volatile UIUtils instance;

    private float displayWidth;
    private float displayHeight;

    private UIUtils(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Portrait measures, whatever the current orientation.
        displayWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        displayHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static UIUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (UIUtils.class) {
                if (instance == null) {
                    instance = new UIUtils(context.getApplicationContext() == null ? context : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static UIUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("UIUtils.getInstance(context) has not been called");
        }
        return instance;
    }

    public int getWidth(int width) {
        return Math.round(width * displayWidth / STANDARD_WIDTH);
    }

    public int getHeight(int height) {
        return Math.round(height * displayHeight / STANDARD_HEIGHT);
    }
}
