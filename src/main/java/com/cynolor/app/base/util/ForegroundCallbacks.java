/*
 * Counts started activities through the application's lifecycle callbacks and tells listeners
 * about transitions between zero and one: the first start reports foreground and the count
 * reaching zero reports background. The shared instance from get is registered with the
 * application on first use, so counting starts only then and activities started earlier are not
 * counted.
 */
package com.cynolor.app.base.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app goes to the background (no activity started) and comes back.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;

    /**
     * Copy-on-write lets a listener add or remove listeners from inside a callback without
     * breaking the loop over the list.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Number of activities between onStart and onStop, updated only from lifecycle callbacks,
     * which run on the main thread.
     */
    private int startedCount;

    /**
     * The one instance, registered with the application on first use.
     */
    public static synchronized ForegroundCallbacks get(Context context) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            Context app = context.getApplicationContext();
            // With a context whose application context is not an Application, the instance is
            // never registered and its listeners are never called.
            if (app instanceof Application) {
                ((Application) app).registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        // Duplicates are ignored so one listener is not told twice per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the step from 0 to 1 reports foreground; when moving between activities the next
        // starts before the previous stops, so the count stays above zero, e.g. 1, 2, then 1.
        if (startedCount == 1) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamping at zero covers stops of activities that were started before registration.
        if (startedCount > 0) {
            startedCount--;
        }
        // Fires whenever the count is zero after a stop, including a stop that arrives while the
        // count is already zero.
        if (startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
