/*
 * Keeps a list of live activities by listening to Application lifecycle callbacks. Each created
 * activity is appended once and removed when it is destroyed, so the tail of the list is the most
 * recently created activity still alive. register must run once, usually from the Application,
 * before the list fills; until then getTopActivity returns null.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * 生命周期监听器
 *
 * 使用ActivityTracker.getInstance().register()，最好放在Application中
 *
 * Application 中
 *
 *         ActivityTracker.getInstance().register(this);
 *
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public LinkedList<Activity> activityStack = new LinkedList<>();

    public void register(Context context) {
        Application app = (Application) context.getApplicationContext();
        // The shared instance is registered, not this, so register on any ActivityTracker feeds
        // the one list that getInstance exposes.
        app.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }

    public Activity getTopActivity() {
        // An empty list returns null instead of letting getLast throw NoSuchElementException.
        return !activityStack.isEmpty()
                ? activityStack.getLast()
                : null;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The contains check keeps an activity from being listed twice if this callback fires more
        // than once for it.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }
}
