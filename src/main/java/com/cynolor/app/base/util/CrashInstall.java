/*
 * Installs a process-wide uncaught exception handler that logs the throwable, writes its stack
 * trace to a timestamped file under the app's files/crash folder, then forwards it to the handler
 * that was default before. A lazily created singleton holds the Application and that previous
 * handler; nothing is installed until init runs, and save depends on the application it stores.
 */
package com.cynolor.app.base.util;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crash handler: writes an uncaught exception to files/crash/ and then hands it to the handler
 * that was installed before, so the process ends as usual.
 */
public class CrashInstall implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashInstall";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CrashInstall instance;

    private Application application;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashInstall() {
    }

    public static CrashInstall getInstance() {
        if (instance == null) {
            synchronized (CrashInstall.class) {
                if (instance == null) {
                    instance = new CrashInstall();
                }
            }
        }
        return instance;
    }

    /**
     * Installs the handler once; later calls change nothing.
     */
    public void init(Application application) {
        // A non-null application marks the handler as installed; a second install would record
        // this handler as its own previous one and forward to itself endlessly.
        if (this.application != null) {
            return;
        }
        this.application = application;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        save(ex);
        // Forwarding hands the crash on to the earlier handler; with none recorded, nothing more
        // happens after the file is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void save(Throwable ex) {
        try {
            // Kept in the app's internal files folder, so no storage permission is needed.
            File dir = new File(application.getFilesDir(), "crash");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // Names have one-second precision, and FileWriter overwrites, so two crashes in the
            // same second leave only the later log.
            String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".log";
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)));
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "crash log not written", e);
        }
    }
}
