package com.cyrotec.app.plugin.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host framework's page stack: the app's live screens, oldest first (the app registers it). */
public class ActivityUtil implements Application.ActivityLifecycleCallbacks {
    private static ActivityUtil instance = new ActivityUtil();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        return instance;
    }

    /** The app keeps its page stack from its start. */
    public static void register(Application app) {
        instance = new ActivityUtil();
        app.registerActivityLifecycleCallbacks(instance);
    }

    public List<WeakReference<Activity>> getActivityList() {
        activities.removeIf(ref -> ref.get() == null);
        return activities;
    }

    /** Closes the top {@code count} screens. */
    public void finishLastActivites(int count) {
        List<WeakReference<Activity>> list = new ArrayList<>(getActivityList());
        for (int i = list.size() - 1; i >= 0 && i >= list.size() - count; i--) {
            Activity a = list.get(i).get();
            if (a != null) a.runOnUiThread(a::finish);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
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
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }
}
