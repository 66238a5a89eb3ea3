/*
 * Horn callback bound to one HybridCashierPhasedRelease that forwards a successful, non-empty
 * payload to parseConfig only when it differs from the manager's configJson. Because parseConfig
 * stores configJson after every attempt, a payload repeated unchanged, valid or malformed, is
 * parsed once.
 */
package com.meituan.android.hybridcashier.config;

import android.text.TextUtils;

import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhasedReleaseCallback implements HornCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The manager whose parseConfig receives payloads, fixed when create() builds this callback.
     */
    private final HybridCashierPhasedRelease manager;

    private PhasedReleaseCallback(HybridCashierPhasedRelease manager) {
        this.manager = manager;
    }

    public static HornCallback create(HybridCashierPhasedRelease manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "38dc3b9c02df7ae95f5f6be928ee4a67", 4611686018427387904L))
            return (HornCallback) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "38dc3b9c02df7ae95f5f6be928ee4a67");
        return new PhasedReleaseCallback(manager);
    }

    @Override
    public final void onChanged(boolean success, String str) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, "c6f07f102a06135bfc57cf4041fb6d7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, "c6f07f102a06135bfc57cf4041fb6d7c");
            return;
        }
        HybridCashierPhasedRelease manager = this.manager;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), str}, manager, HybridCashierPhasedRelease.changeQuickRedirect, false, "f7c2c814ccc2f609a38989638ca564f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), str}, manager, HybridCashierPhasedRelease.changeQuickRedirect, false, "f7c2c814ccc2f609a38989638ca564f3");
            return;
        }
        // Failed or empty deliveries are ignored, keeping the last parsed switch and merchant set.
        if (success && str.length() > 0) {
            // only parse when the Horn payload differs from the last one
            if (!TextUtils.equals(str, manager.configJson)) {
                // An identical payload is skipped even if its previous parse failed, since
                // configJson is set either way.
                manager.parseConfig(str);
            }
        }
    }
}
