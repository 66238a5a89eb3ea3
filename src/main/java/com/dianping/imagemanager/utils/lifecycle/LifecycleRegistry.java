package com.dianping.imagemanager.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The records of the activities whose images are loaded, by activity; once registered with the
 * application it moves each record with its activity and drops it when the activity is destroyed.
 */
public class LifecycleRegistry implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleRegistry INSTANCE = new LifecycleRegistry();

    public final Map<Integer, LifecycleRecord> lifecycleMap = new ConcurrentHashMap<>();
    public volatile boolean registered;

    public static LifecycleRegistry getInstance() {
        return INSTANCE;
    }

    public static Integer getKey(Activity activity) {
        return System.identityHashCode(activity);
    }

    private void move(Activity activity, int state) {
        LifecycleRecord record = lifecycleMap.get(getKey(activity));
        if (record != null) {
            record.state = state;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        move(activity, LifecycleRecord.CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        move(activity, LifecycleRecord.STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        move(activity, LifecycleRecord.RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        move(activity, LifecycleRecord.PAUSED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        move(activity, LifecycleRecord.STOPPED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        move(activity, LifecycleRecord.DESTROYED);
        lifecycleMap.remove(getKey(activity));
    }
}
