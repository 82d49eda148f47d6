package com.cynolor.app.frame.app;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context in a static field, then hands over to initApplication.
 */
public class BaseApplication extends Application {

    private static Context context;

    /**
     * Set when a loaded hot-fix patch needs a restart to take effect.
     */
    public static boolean isRestatApp;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        initApplication();
    }

    protected void initApplication() {
    }
}
