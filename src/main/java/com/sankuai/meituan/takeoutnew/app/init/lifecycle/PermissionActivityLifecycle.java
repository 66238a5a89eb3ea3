/*
 * Starts app-wide initialization from the activity lifecycle. When an activity is created,
 * onActivityCreated checks whether location permissions are already granted. If they are, and the
 * activity is neither a WelcomeActivity nor a TransferActivity, it calls AppInitializer.init with
 * the application context. The class serves both as a Lifecycle, identified by tag and process,
 * and as an ActivityLifecycleCallbacks. Only the creation callback does any work; the other
 * callbacks are empty.
 */
package com.sankuai.meituan.takeoutnew.app.init.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.app.init.AppInitializer;
import com.sankuai.meituan.takeoutnew.ui.page.boot.WelcomeActivity;
import com.sankuai.waimai.foundation.core.base.activity.transfer.TransferActivity;
import com.sankuai.waimai.foundation.core.lifecycle.Lifecycle;
import com.sankuai.waimai.platform.capacity.permission.PermissionHelper;

public final class PermissionActivityLifecycle extends Lifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Static hook read at the start of onActivityCreated. When PatchProxy.isSupport accepts it,
     * the call is forwarded to PatchProxy.accessDispatch and the permission check and
     * initialization are skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final String tag() {
        return "PermissionLifecycle";
    }

    @Override
    public final int process() {
        return 1;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Packs the arguments in declaration order so that a dispatched call receives the same
        // activity and bundle.
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Hotfix patch dispatch
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (!PermissionHelper.hasLocationPermissions(activity) || (activity instanceof WelcomeActivity) || (activity instanceof TransferActivity)) {
        } else {
            // Reached only when all three conditions pass. For example, a WelcomeActivity with
            // permissions granted falls into the empty branch and triggers nothing.
            // AppContextHolder.context is cast to Application, so it must hold the Application
            // instance or the cast throws.
            AppInitializer.init((Application) AppContextHolder.context);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }
}
