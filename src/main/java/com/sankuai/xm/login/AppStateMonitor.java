/*
 * Tracks whether any activity of the app is started and reports switches between foreground and
 * background. register attaches the one shared instance to an Application's activity lifecycle.
 * The start and stop callbacks keep a running count. Only when that count rises from zero or falls
 * back to zero is the state set and LoginManager's instance told through onAppStateChanged, with 0
 * for foreground and 1 for background. The active flag stored at registration can mute those
 * reports.
 */
package com.sankuai.xm.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Activities started but not yet stopped; foreground and background are read from the moments
     * this count leaves or returns to zero.
     */
    private int activityCount;
    /**
     * Gates only the logging, the state change and the notification; the count moves whether or
     * not it is set.
     */
    private boolean active;
    private int state;

    public AppStateMonitor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "93589f7baf8776641ecec3cfb735d7ab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "93589f7baf8776641ecec3cfb735d7ab");
            return;
        }
        this.state = 0;
        this.active = true;
        this.activityCount = 0;
    }

    /**
     * Built during class initialization; the static methods and the registered callbacks all act
     * on this one object.
     */
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    // 0 = foreground, 1 = background
    public static synchronized void setState(int state) {
        // The class lock guards only this write; the count and the flag are changed outside it.
        INSTANCE.state = state;
    }

    /**
     * Anything other than an Application is ignored without error, leaving the flag and
     * registration untouched; otherwise enable is stored before the instance is registered, so the
     * flag is in place for the first callback.
     */
    public static void register(Context context, boolean enable) {
        Object[] objArr = {context, (byte) (enable ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "19fab57c65e8073cbacb5c98329c7a61", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "19fab57c65e8073cbacb5c98329c7a61");
        } else if (!(context instanceof Application)) {
        } else {
            INSTANCE.active = enable;
            ((Application) context).registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "025cb1dc21a640c57de10e45c2a5aa09", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "025cb1dc21a640c57de10e45c2a5aa09");
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdb7a7d7d57fdbe7934ceedf2b648cef", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdb7a7d7d57fdbe7934ceedf2b648cef");
            return;
        }
        // Testing before the increment makes only the 0-to-1 step a foreground switch: starting A
        // fires (0 to 1), but starting B while A is still started does not (1 to 2).
        if (this.activityCount == 0 && this.active) {
            LoginLogger.log("StateManager::onActivityStarted:: >>>>>>>>>>>>>>>>>>>切换到前台");
            setState(0);
            LoginManager.Holder.INSTANCE.onAppStateChanged(0);
        }
        this.activityCount++;
    }

    /**
     * Resume, pause, save and destroy leave the count alone; only start and stop decide the state.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26d8ec086753ee707772120c6a11341a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26d8ec086753ee707772120c6a11341a");
            return;
        }
        // Decrementing first lets the last stop see 0: with A and B started, stopping A leaves 1
        // and stays quiet, while stopping B leaves 0 and reports background.
        this.activityCount--;
        if (this.activityCount == 0 && this.active) {
            LoginLogger.log("StateManager::onActivityStopped:: >>>>>>>>>>>>>>>>>>>切换到后台");
            setState(1);
            LoginManager.Holder.INSTANCE.onAppStateChanged(1);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }
}
