package com.cynolor.app.frame.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, oldest first, plus the activity that is in front now.
 */
public class AppManager {

    private static volatile AppManager instance;

    private final List<Activity> activityStack = new ArrayList<>();
    private Activity currentActivity;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Set when an activity starts or resumes and cleared (null) when it pauses.
     */
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * The activity in front, or null between a pause and the next resume.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The newest activity on the stack.
     */
    public synchronized Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * The activity just below the newest one.
     */
    public synchronized Activity currentPreviousActivity() {
        if (activityStack.size() < 2) {
            return null;
        }
        return activityStack.get(activityStack.size() - 2);
    }

    public synchronized Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every activity of this class on the stack.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
