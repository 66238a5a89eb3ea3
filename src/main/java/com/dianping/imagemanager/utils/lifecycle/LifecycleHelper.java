/*
 * Returns the lifecycle record for an Activity context, creating and storing one in the shared
 * registry the first time that activity's key is seen. Creating a record also registers the
 * registry as the application's activity callbacks once. Non-Activity contexts yield null.
 */
package com.dianping.imagemanager.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dianping.imagemanager.base.ImageCacheHelper;
import com.dianping.imagemanager.utils.DebugLog;
import com.dianping.imagemanager.utils.LogUtils2;

public class LifecycleHelper {

    public static LifecycleRecord getActivityLifecycle(Context context) {
        if (context instanceof Activity) {
            LifecycleRegistry registry = LifecycleRegistry.getInstance();
            Activity activity = (Activity) context;
            Integer key = LifecycleRegistry.getKey(activity);
            // Records are kept per key, so repeated calls for the same activity return the same
            // record instead of a new one.
            LifecycleRecord record = registry.lifecycleMap.get(key);
            if (record == null) {
                record = new LifecycleRecord(key);
                LogUtils2.log("lifecycle", "addActivityLifecycle key=" + key);
                registry.lifecycleMap.put(key, record);
                // The global activity callbacks are registered only once
                if (!registry.registered) {
                    ((Application) ImageCacheHelper.getInstance().context).registerActivityLifecycleCallbacks(registry);
                    LogUtils2.log("lifecycle", "registerGlobalMonitor");
                    // Set only after registration; if the cast to Application throws, the new
                    // record is already stored but the flag stays false.
                    registry.registered = true;
                }
            }
            return record;
        } else {
            // The warning is logged only in debug mode; callers must handle the null return in
            // every case.
            if (ImageCacheHelper.debugMode) {
                DebugLog.warn(LifecycleHelper.class , "getContext() is not an instance of Activity , " +
                        "getContext()=" + (context != null ? context.getClass().getSimpleName() : "null"));
            }
            return null;
        }
    }

}
