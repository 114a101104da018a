package com.lanvatra.xiongmaozhuan.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the app's live activities. BaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class AppManager {
    private static AppManager sInstance;

    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it unless it is finishing or destroyed
     * already. BaseActivity calls it from onDestroy, where isDestroyed() is already true, so an
     * activity destroyed for recreation is only removed.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void finishAllActivity() {
        // A copy, because finishing can call back into finishActivity and change the stack.
        Activity[] activities = mActivityStack.toArray(new Activity[0]);
        mActivityStack.clear();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
