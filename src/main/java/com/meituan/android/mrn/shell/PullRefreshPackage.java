/*
 * Registers the pull-to-refresh view manager and contributes no native modules. Both methods first
 * let PatchProxy dispatch the call when the static changeQuickRedirect takes it; otherwise they
 * return the fixed lists below.
 */
package com.meituan.android.mrn.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.component.pullrefresh.PullRefreshManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PullRefreshPackage implements ReactPackage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        Object[] params = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Empty by default because this package only adds a view.
        return PatchProxy.isSupport(params, this, redirect, false, "e989be72128ba11eef79d6d55b7b31c3",
                4611686018427387904L)
                ? (List) PatchProxy.accessDispatch(params, this, redirect, false,
                "e989be72128ba11eef79d6d55b7b31c3") : Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        Object[] params = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each call builds a new PullRefreshManager; Arrays.asList returns a fixed-size list, so
        // callers that try to add or remove entries get an UnsupportedOperationException.
        return PatchProxy.isSupport(params, this, redirect, false, "a4a6bfdc42a831017039ebe2f023b6aa",
                4611686018427387904L)
                ? (List) PatchProxy.accessDispatch(params, this, redirect, false,
                "a4a6bfdc42a831017039ebe2f023b6aa") : Arrays.asList(new ViewManager[]{new PullRefreshManager()});
    }
}
