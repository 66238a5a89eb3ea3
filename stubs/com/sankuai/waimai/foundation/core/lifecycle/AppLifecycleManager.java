// Stand-in for the maker's app lifecycle library: which activities are stopped now, by the
// activity's hash code. The Application registers it for the activity callbacks.
package com.sankuai.waimai.foundation.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AppLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static final AppLifecycleManager INSTANCE = new AppLifecycleManager();

    private final Set<Integer> stopped = Collections.synchronizedSet(new HashSet<Integer>());

    public static AppLifecycleManager getInstance() {
        return INSTANCE;
    }

    public boolean isActivityStopped(int activityHashCode) {
        return stopped.contains(activityHashCode);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        stopped.remove(activity.hashCode());
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped.add(activity.hashCode());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stopped.remove(activity.hashCode());
    }
}
