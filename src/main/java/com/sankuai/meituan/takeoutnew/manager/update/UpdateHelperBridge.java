/*
 * Exposes update actions through a single integer-coded Func1 entry point. Code 1 turns diff use
 * on, 2 turns it off, 3 runs a normal update check and 4 runs a silent one. Each private action
 * repeats UpdateHelper's own patch check inline before touching the UpdateHelper singleton, so a
 * patch on either class can take over.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.router.method.Func1;

public class UpdateHelperBridge implements Func1<Integer, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These values match the literals in the switch in call: 1 and 2 switch diff on and off, 3
     * runs a check and 4 runs a silent check.
     */
    private static final int CHECK_UPDATE = 3;
    private static final int CHECK_UPDATE_SILENTLY = 4;
    private static final int DIS_ENABLED_USE_DIFF = 2;
    private static final int ENABLED_USE_DIFF = 1;

    /**
     * A null input, or any code outside 1 to 4, does nothing. For example, call(3) runs
     * checkUpdate and returns null, and call(7) just returns null. No path returns a non-null
     * string.
     */
    @Override
    public String call(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07c12d88bec8fa4cea62309e421d31ea", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07c12d88bec8fa4cea62309e421d31ea");
        }
        if (num == null) {
            return null;
        }
        switch (num.intValue()) {
            case 1:
                enabledUseDiff(true);
                return null;
            case 2:
                enabledUseDiff(false);
                return null;
            case 3:
                checkUpdate();
                return null;
            case 4:
                checkUpdateSilently();
                return null;
            default:
                return null;
        }
    }

    /**
     * The boolean is boxed as a Byte, 1 or 0, to fill the patch argument array.
     */
    private void enabledUseDiff(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "173a3499ca316e9924055f3d7c941441", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "173a3499ca316e9924055f3d7c941441");
            return;
        }
        // The second check uses UpdateHelper.redirectTarget and the id of UpdateHelper's own
        // method, so a patch on that method also takes over this call.
        UpdateHelper instance = UpdateHelper.getInstance();
        Object[] objArr2 = {new Byte(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect3 = UpdateHelper.redirectTarget;
        if (PatchProxy.isSupport(objArr2, instance, changeQuickRedirect3, false, "e88cdafb2401997247a7114fca654525", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, instance, changeQuickRedirect3, false, "e88cdafb2401997247a7114fca654525");
            return;
        }
        // Enabling also forces updater.diffMode to 1. Disabling only clears useDiff and leaves
        // diffMode at whatever value it already had.
        instance.useDiff = enabled;
        if (enabled) {
            instance.updater.diffMode = 1;
        }
    }

    private void checkUpdate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fba715f5f131c6480d3c200645417f6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fba715f5f131c6480d3c200645417f6b");
            return;
        }
        UpdateHelper instance = UpdateHelper.getInstance();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = UpdateHelper.redirectTarget;
        if (PatchProxy.isSupport(objArr2, instance, changeQuickRedirect3, false, "8146bd358f856d2c9e65b8dff9bfe155", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, instance, changeQuickRedirect3, false, "8146bd358f856d2c9e65b8dff9bfe155");
        } else {
            // Passes false to request a normal, non-silent check. checkUpdateSilently below passes
            // true instead.
            UpdateHelper.getInstance().checkUpdate(false);
        }
    }

    private void checkUpdateSilently() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74320dcadc57d30426e76021a1729947", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74320dcadc57d30426e76021a1729947");
            return;
        }
        UpdateHelper instance = UpdateHelper.getInstance();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = UpdateHelper.redirectTarget;
        if (PatchProxy.isSupport(objArr2, instance, changeQuickRedirect3, false, "fa2440084bd7ee5e74abbe57cd28d99b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, instance, changeQuickRedirect3, false, "fa2440084bd7ee5e74abbe57cd28d99b");
        } else {
            // Same path as checkUpdate, but the true argument asks UpdateHelper for a silent
            // check.
            UpdateHelper.getInstance().checkUpdate(true);
        }
    }
}
