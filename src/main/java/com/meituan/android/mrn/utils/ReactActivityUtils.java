/*
 * Reaches into React Native bridge internals through reflection. One method reads the private list
 * of loaded bundles from a CatalystInstanceImpl; the other points a ReactInstanceManager's current
 * ReactContext at a given Activity. Both rely on private field names existing on the runtime
 * classes, and on failure they return null or report to MRNMonitor instead of throwing.
 */
package com.meituan.android.mrn.utils;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public final class ReactActivityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<com.facebook.react.bridge.JSBundleLoader> getJsBundleHasLoadedList(CatalystInstanceImpl instance) {
        Object[] objArr = {instance};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b7f34f4e44a6b52994850529c3d397e8", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b7f34f4e44a6b52994850529c3d397e8");
        }
        try {
            // getDeclaredField searches only the instance's exact runtime class. A subclass
            // instance therefore does not find the field and returns null, and a null instance
            // also lands in the catch.
            Field field = instance.getClass().getDeclaredField("mJSBundleHasLoaded");
            field.setAccessible(true);
            // The field's own list object is returned, so callers see and can change the
            // instance's live list.
            return (List) field.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setCurrentActivity(Activity activity, ReactInstanceManager managerRef) {
        Object[] objArr = {activity, managerRef};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "95c84dc89541f375bc8d5124befeb312", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "95c84dc89541f375bc8d5124befeb312");
        } else if (activity != null && managerRef != null) {
            try {
                // Nothing happens while the manager has no current ReactContext.
                if (managerRef.getCurrentReactContext() != null) {
                    ReactContext context = managerRef.getCurrentReactContext();
                    // mCurrentActivity is declared on the superclass of the context's runtime class
                    Field field = context.getClass().getSuperclass().getDeclaredField("mCurrentActivity");
                    field.setAccessible(true);
                    // The activity is stored inside a WeakReference, so the context does not keep
                    // the activity from being collected.
                    field.set(context, new WeakReference<>(activity));
                }
            } catch (Throwable e) {
                // Any reflection error, including a missing field, is reported under
                // "setActivityToReactInstanceManager" instead of being thrown.
                MRNMonitor.reportException("setActivityToReactInstanceManager", e);
            }
        }
    }
}
