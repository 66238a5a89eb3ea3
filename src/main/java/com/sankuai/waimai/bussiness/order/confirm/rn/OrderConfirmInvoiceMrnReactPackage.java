/*
 * Exposes two native modules, InvoiceSpSaveModule and GlobalScreenShotModule, to React Native
 * through the MRN shell. getReactPackages wraps a single InvoiceReactPackage. Its
 * createNativeModules builds both modules on the context it is given, and its createViewManagers
 * returns none. Each of the three methods first passes its arguments and the static
 * changeQuickRedirect to PatchProxy. When PatchProxy reports support, the method returns whatever
 * accessDispatch yields instead of running its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.rn;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OrderConfirmInvoiceMrnReactPackage implements MRNReactPackageInterface {
    /**
     * Read by getReactPackages at each call and handed to PatchProxy, which uses it to decide
     * whether the call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Registers the invoice storage and screenshot native modules; provides no view managers. */
    private static class InvoiceReactPackage implements ReactPackage {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            Object[] args = {reactContext};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                return (List) PatchProxy.accessDispatch(args, this, redirect, false, "");
            }
            // Collections.emptyList is an immutable shared list, so a caller that tries to add
            // view managers to it gets UnsupportedOperationException.
            return Collections.emptyList();
        }

        @Override
        public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            Object[] args = {reactContext};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                return (List) PatchProxy.accessDispatch(args, this, redirect, false, "");
            }
            // Each call creates fresh module instances bound to this reactContext. Arrays.asList
            // returns a fixed-size list, so callers cannot add or remove modules.
            return Arrays.asList(new NativeModule[]{new InvoiceSpSaveModule(reactContext), new GlobalScreenShotModule(reactContext)});
        }
    }

    @Override
    public final List<ReactPackage> getReactPackages() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        // A new mutable list is built on every call and holds exactly one package, the invoice
        // package.
        List<ReactPackage> arrayList = new ArrayList<>();
        arrayList.add(new InvoiceReactPackage());
        return arrayList;
    }
}
