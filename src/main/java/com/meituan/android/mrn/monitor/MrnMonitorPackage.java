/*
 * React Native package that supplies no native modules and no view managers by default. Each
 * factory method first asks the Robust PatchProxy whether it can dispatch that call, and if so
 * returns the dispatched result instead.
 */
package com.meituan.android.mrn.monitor;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public final class MrnMonitorPackage implements ReactPackage {
    /**
     * Redirect shared by both factory methods and handed to PatchProxy on every call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        Object[] params = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // reactContext travels in params so a dispatched call can use it; otherwise an immutable
        // empty list is returned.
        return PatchProxy.isSupport(params, this, redirect, false, "0f764dece5b882cfe37b682878d4b4cf", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(params, this, redirect, false, "0f764dece5b882cfe37b682878d4b4cf") : Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        Object[] params = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Same dispatch check under its own identifier, with the same empty-list fallback.
        return PatchProxy.isSupport(params, this, redirect, false, "033231cd40e875b1c282c6516c7b54fa", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(params, this, redirect, false, "033231cd40e875b1c282c6516c7b54fa") : Collections.emptyList();
    }
}
