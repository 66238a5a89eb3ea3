/*
 * Resolves the AvailabilityEvent config provider. It returns the provider assigned on the
 * MRNConfigManager singleton if one is set, and otherwise the engine default.
 */
package com.meituan.android.mrn.config;

import com.meituan.android.mrn.engine.EngineDefaults;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfigProviderFactory {
    public static ChangeQuickRedirect patchRedirect;

    public static AvailabilityEvent getConfigProvider() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "d4125b7cd6c2c988d2061ea40948d1f1", 4611686018427387904L)) {
            return (AvailabilityEvent) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "d4125b7cd6c2c988d2061ea40948d1f1");
        }
        // The singleton is read on each call, so a provider assigned later is picked up on the
        // next lookup.
        if (MRNConfigManager.getInstance().provider != null) {
            return MRNConfigManager.getInstance().provider;
        }
        return EngineDefaults.getDefaultConfigProvider();
    }
}
