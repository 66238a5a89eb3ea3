package com.sankuai.xm.login;

import com.sankuai.xm.base.lifecycle.LifecycleService;

/**
 * Whether the app is in the foreground: whether one of its activities is started.
 */
public final class AppStatus {
    public static boolean isForeground() {
        return LifecycleService.getInstance().startedActivities > 0;
    }
}
