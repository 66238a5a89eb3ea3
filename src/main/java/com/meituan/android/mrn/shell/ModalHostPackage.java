/*
 * Supplies this React package's native modules and view managers, taking both from
 * ShellReactPackage but swapping the modal host view manager for RCTModalHostManager. Each public
 * method first asks PatchProxy whether the static changeQuickRedirect takes the call; if so, the
 * dispatched result is returned and the rest of the method is skipped.
 */
package com.meituan.android.mrn.shell;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.meituan.android.mrn.components.modal.RCTModalHostManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public final class ModalHostPackage extends ShellReactPackage {
    /**
     * Shared by every instance and read once per call into a local, so the support check and the
     * dispatch see the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.mrn.shell.ShellReactPackage
    public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
        Object[] params = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With no dispatch, the module list is exactly what ShellReactPackage returns.
        return PatchProxy.isSupport(params, this, redirect, false, "3693583e14b57faaddbff0cb31ac1005",
                4611686018427387904L)
                ? (List) PatchProxy.accessDispatch(params, this, redirect, false,
                "3693583e14b57faaddbff0cb31ac1005") : super.getNativeModules(reactContext);
    }

    @Override // com.meituan.android.mrn.shell.ShellReactPackage, com.facebook.react.ReactPackage
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        Object[] params = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "8f82d0028684a1d80b07cf4d94cc6d3a",
                4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(params, this, redirect, false,
                    "8f82d0028684a1d80b07cf4d94cc6d3a");
        }
        // Replace the stock modal host manager with the MRN implementation
        List<ViewManager> viewManagers = super.createViewManagers(reactContext);
        // An explicit iterator lets entries be removed during the walk without a
        // ConcurrentModificationException; the list from super must be mutable, since both remove
        // and add are called on it.
        Iterator<ViewManager> iterator = viewManagers.iterator();
        while (iterator.hasNext()) {
            // Exact class match, so subclasses of ReactModalHostManager stay, while every exact
            // instance, duplicates included, is removed.
            if (iterator.next().getClass() == ReactModalHostManager.class) {
                iterator.remove();
            }
        }
        // Added after the walk, so the MRN manager ends up last and is added even when no stock
        // manager was found.
        viewManagers.add(new RCTModalHostManager());
        return viewManagers;
    }
}
