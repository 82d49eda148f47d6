// Stand-in for Sophix's SophixApplication: in onCreate it creates the application class named by @SophixEntry, attaches it to the same base context and hands over to it.
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class SophixApplication extends Application {

    private Application realApplication;

    /**
     * The real application is made here, after the subclass's attachBaseContext has set Sophix
     * up, so its classes load only then.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Class<? extends Application> entry = findEntry();
        if (entry == null) {
            return;
        }
        try {
            Constructor<? extends Application> constructor = entry.getDeclaredConstructor();
            constructor.setAccessible(true);
            realApplication = constructor.newInstance();
            attach(realApplication, getBaseContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + entry.getName(), e);
        }
        // activities report to this application; their lifecycle is passed on to the real one
        registerActivityLifecycleCallbacks(new Forwarder(realApplication));
        realApplication.onCreate();
    }

    private Class<? extends Application> findEntry() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            SophixEntry own = c.getAnnotation(SophixEntry.class);
            if (own != null) {
                return own.value();
            }
            for (Class<?> inner : c.getDeclaredClasses()) {
                SophixEntry entry = inner.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    private static void attach(Application application, Context base) throws ReflectiveOperationException {
        try {
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(application, base);
        } catch (NoSuchMethodException e) {
            Method attachBaseContext = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attachBaseContext.setAccessible(true);
            attachBaseContext.invoke(application, base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }

    /**
     * Calls the real application's own dispatchActivity* methods, so the callbacks it registered
     * on itself run.
     */
    private static class Forwarder implements ActivityLifecycleCallbacks {
        private final Application target;

        Forwarder(Application target) {
            this.target = target;
        }

        private void dispatch(String name, Activity activity, Bundle bundle, boolean withBundle) {
            try {
                Method method = withBundle
                        ? Application.class.getDeclaredMethod(name, Activity.class, Bundle.class)
                        : Application.class.getDeclaredMethod(name, Activity.class);
                method.setAccessible(true);
                if (withBundle) {
                    method.invoke(target, activity, bundle);
                } else {
                    method.invoke(target, activity);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot pass " + name + " on", e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            dispatch("dispatchActivityCreated", activity, savedInstanceState, true);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            dispatch("dispatchActivityStarted", activity, null, false);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatch("dispatchActivityResumed", activity, null, false);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatch("dispatchActivityPaused", activity, null, false);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatch("dispatchActivityStopped", activity, null, false);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            dispatch("dispatchActivitySaveInstanceState", activity, outState, true);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            dispatch("dispatchActivityDestroyed", activity, null, false);
        }
    }
}
