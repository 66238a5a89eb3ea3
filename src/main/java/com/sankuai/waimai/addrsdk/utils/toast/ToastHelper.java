/*
 * Shows a short text message as a toast over an activity's content and carries the latest one
 * across screen changes for about one second. ToastRequest.show resolves the text and hands the
 * request to the singleton helper. A request without showImmediately gets a timestamp, becomes the
 * helper's current toast and is displayed at once through ToastUtils.showOnContent. The helper's
 * lifecycle callbacks are registered on the Application when the singleton is first built. They
 * show the current toast again on a newly resumed activity while it is at most 1000 ms old, and
 * drop it on a later resume or destroy.
 */
package com.sankuai.waimai.addrsdk.utils.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class ToastHelper {
    /**
     * When a ChangeQuickRedirect is installed and supports a method, PatchProxy.isSupport returns
     * true and the call goes to PatchProxy.accessDispatch instead of the body. The guarded methods
     * below use this same pattern.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Single helper for the process, built lazily by obtainInstance. Its one Application
     * registration serves all later requests.
     */
    private static ToastHelper instance;
    /**
     * Latest request shown without showImmediately. It is null when none is pending, or once a
     * callback finds it older than 1000 ms.
     */
    private ToastRequest currentToast;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private static ToastHelper obtainInstance(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "527f5baf6384b6b1bc1324a068aa6543", 4611686018427387904L)) {
            return (ToastHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "527f5baf6384b6b1bc1324a068aa6543");
        }
        // Double-checked creation: the outer test skips the lock once the helper exists, and the
        // inner test stops two racing callers from each building a helper and registering the
        // callbacks twice. The activity is used only to reach its Application on first creation,
        // and later calls ignore it.
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper(activity);
                }
            }
        }
        return instance;
    }

    private static void attachActivity(ToastRequest toastRequest, Activity activity) {
        Object[] objArr = {toastRequest, activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "97091abf9cade03035be596cb2632b0e", 4611686018427387904L)) {
            // The weak reference lets the pending request outlive the activity without holding it
            // in memory. onActivityResumed compares against it so the same toast is not shown
            // twice on one activity.
            toastRequest.activityRef = new WeakReference<>(activity);
            ToastUtils.showOnContent(activity, toastRequest.text);
            return;
        }
        PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "97091abf9cade03035be596cb2632b0e");
    }

    private ToastHelper(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bde3793f006a2ec1d46a68f776604f64", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bde3793f006a2ec1d46a68f776604f64");
            return;
        }
        this.currentToast = null;
        this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            public ChangeQuickRedirect patchRedirect;

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityPaused(Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityStarted(Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityStopped(Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityResumed(Activity activity) {
                Object[] objArr2 = {activity};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "db683137177b6f5b3538517248063b58", 4611686018427387904L)) {
                    // A toast requested within the last second is shown again on the newly resumed activity
                    if (ToastHelper.getCurrentToast(ToastHelper.this) != null) {
                        // Example: a toast is shown on activity A at t=5000 ms, then B resumes at
                        // t=5600. 600 is not over 1000 and the reference points to A, so it is
                        // shown on B and the reference moves to B. B resuming at 5900 shows
                        // nothing, and a resume at 6200 (1200 ms) clears it.
                        if (System.currentTimeMillis() - ToastHelper.getCurrentToast(ToastHelper.this).timestamp > 1000) {
                            ToastHelper.resetCurrentToast(ToastHelper.this, null);
                        } else if (ToastHelper.getCurrentToast(ToastHelper.this).activityRef == null || ToastHelper.getCurrentToast(ToastHelper.this).activityRef.get() != activity) {
                            ToastHelper.attachToActivity(ToastHelper.getCurrentToast(ToastHelper.this), activity);
                        }
                    }
                } else {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "db683137177b6f5b3538517248063b58");
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityDestroyed(Activity activity) {
                Object[] objArr2 = {activity};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "122ddf76995ac1b5a5b0675ebf5ed73a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "122ddf76995ac1b5a5b0675ebf5ed73a");
                } else if (ToastHelper.getCurrentToast(ToastHelper.this) != null && System.currentTimeMillis() - ToastHelper.getCurrentToast(ToastHelper.this).timestamp > 1000) {
                    ToastHelper.resetCurrentToast(ToastHelper.this, null);
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public final void onActivityCreated(Activity activity, Bundle bundle) {
                Object[] objArr2 = {activity, bundle};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "be3f7d05c05c8d4a3766c7092314ad97", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "be3f7d05c05c8d4a3766c7092314ad97");
                }
            }
        };
        // Registering on the Application makes these callbacks fire for every activity in the
        // process, not just the one passed in.
        activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    /**
     * One toast message plus what the helper needs to replay it: the request time and a weak link
     * to the last activity it was shown on. The text comes directly or from a string resource id.
     */
    public static final class ToastRequest {
        public static ChangeQuickRedirect patchRedirect;
        WeakReference<Activity> activityRef;
        private boolean shown;
        private int textResId;
        String text;
        long timestamp;
        boolean showImmediately;

        public static ToastRequest create() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "76b886c61ffccace8dd281e4173487c7", 4611686018427387904L) ? (ToastRequest) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "76b886c61ffccace8dd281e4173487c7") : new ToastRequest();
        }

        public ToastRequest() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39149dad8d910f82d21473f7ebee6ddd", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39149dad8d910f82d21473f7ebee6ddd");
                return;
            }
            // -1 marks that no string resource is set, so show will not try to load one.
            this.textResId = -1;
            this.shown = false;
        }

        public final void show(@Nullable Activity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1da8e0a7f3382c1f99fd0edd2a9f678a", 4611686018427387904L)) {
                // Explicit text takes precedence. The resource is looked up only when text is null
                // or empty, and the activity must then be non-null.
                if (TextUtils.isEmpty(this.text) && this.textResId != -1) {
                    this.text = activity.getResources().getString(this.textResId);
                }
                // If the text is still empty, the request is dropped and the helper's current
                // toast is left as it was.
                if (!TextUtils.isEmpty(this.text)) {
                    ToastHelper.show(ToastHelper.getInstance(activity), this, activity);
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1da8e0a7f3382c1f99fd0edd2a9f678a");
        }
    }

    /**
     * Immediate requests are shown once and not recorded, so they neither replace the pending
     * toast nor reappear on later resumes. Any other request replaces the current toast.
     */
    public static void show(ToastHelper toastHelper, ToastRequest toastRequest, Activity activity) {
        Object[] objArr = {toastRequest, activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, toastHelper, changeQuickRedirect, false, "8cc058e698a3e744e5f79afc61af3b45", 4611686018427387904L)) {
            if (toastRequest.showImmediately) {
                Object[] objArr2 = {toastRequest, activity};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (!PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "2a52d41c153c3f5dd89d5b19379fd154", 4611686018427387904L)) {
                    ToastUtils.showOnContent(activity, toastRequest.text);
                    return;
                }
                PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "2a52d41c153c3f5dd89d5b19379fd154");
                return;
            }
            // The timestamp is set here and nowhere else, so the one-second replay window runs
            // from this call. Showing the toast again on a resumed activity does not extend it.
            toastRequest.timestamp = System.currentTimeMillis();
            toastHelper.currentToast = toastRequest;
            attachActivity(toastRequest, activity);
            return;
        }
        PatchProxy.accessDispatch(objArr, toastHelper, changeQuickRedirect, false, "8cc058e698a3e744e5f79afc61af3b45");
    }

    public static ToastHelper getInstance(Activity activity) {
        return obtainInstance(activity);
    }

    /**
     * Used by the lifecycle callback to show the current toast on a resumed activity.
     * attachActivity updates the weak reference and displays the text.
     */
    public static void attachToActivity(ToastRequest toastRequest, Activity activity) {
        attachActivity(toastRequest, activity);
    }

    public static ToastRequest getCurrentToast(ToastHelper toastHelper) {
        return toastHelper.currentToast;
    }

    /**
     * Clears the helper's pending toast and returns null. The callbacks call it once a request is
     * older than 1000 ms.
     */
    public static ToastRequest resetCurrentToast(ToastHelper toastHelper, ToastRequest toastRequest) {
        toastHelper.currentToast = null;
        return null;
    }
}
