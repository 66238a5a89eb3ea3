/*
 * Maps route-like keys to vessel factories in a lazily created, process-wide singleton. The
 * constructor fills the map once with two fixed entries, and getVessel looks a key up. An unknown
 * key throws when AppStateChecker.isNotReady() is true; otherwise it is reported and null is
 * returned. Each method first offers its call to an installed Robust patch, which may replace the
 * body entirely.
 */
package com.sankuai.waimai.store.base.vessel;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.config.AppStateChecker;
import com.sankuai.waimai.store.im.ChatVessel;
import com.sankuai.waimai.store.mrn.shopcartbridge.ShopCartBridgeVessel;
import com.sankuai.waimai.store.util.StoreErrorReporter;

import java.util.HashMap;
import java.util.Map;

public final class VesselRegistry {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Written only during construction, so after the instance is published it is only read.
     */
    private Map<String, VesselFactory> vessels;

    public VesselRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "21dd8ab8f6b6b09e9c14f4119307d9b9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "21dd8ab8f6b6b09e9c14f4119307d9b9");
            return;
        }
        this.vessels = new HashMap();
        initRegistryVessel();
    }

    /**
     * The volatile modifier makes the double-checked locking in getInstance work, so other threads
     * never see a partly constructed registry.
     */
    private static volatile VesselRegistry instance;

    public static VesselRegistry getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "619a625f00bb714b5a78e8f4f8fff91f", 4611686018427387904L)) {
            return (VesselRegistry) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "619a625f00bb714b5a78e8f4f8fff91f");
        }
        if (instance == null) {
            synchronized (VesselRegistry.class) {
                if (instance == null) {
                    instance = new VesselRegistry();
                }
            }
        }
        return instance;
    }

    private void initRegistryVessel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8c2f28781d455e689fdc9834df09b6af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8c2f28781d455e689fdc9834df09b6af");
            return;
        }
        // Keys must match exactly, because the HashMap lookup does no prefix or trailing-slash
        // handling.
        vessels.put("/chat/1024", new ChatVessel.Factory());
        vessels.put("/smshopcardmrn", new ShopCartBridgeVessel.Factory());
    }

    public final VesselFactory getVessel(@NonNull String vesselKey) {
        if (PatchProxy.isSupport(new Object[]{vesselKey}, this, patchRedirect, false, "f0017a1d2e59ffa78bea80a98354fd93", 4611686018427387904L)) {
            return (VesselFactory) PatchProxy.accessDispatch(new Object[]{vesselKey}, this, patchRedirect, false, "f0017a1d2e59ffa78bea80a98354fd93");
        }
        VesselFactory vesselFactory = vessels.get(vesselKey);
        if (vesselFactory == null) {
            // On a miss, callers get null rather than an exception outside the not-ready case, so
            // they must handle a null factory.
            if (AppStateChecker.isNotReady()) {
                throw new RuntimeException("key=" + vesselKey + " is illegal");
            }
            StoreErrorReporter.reportVesselPathError(vesselKey);
        }
        return vesselFactory;
    }
}
