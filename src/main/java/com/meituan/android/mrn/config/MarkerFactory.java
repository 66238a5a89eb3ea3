/*
 * Returns the marker set on MRNConfigManager, or else a shared DefaultMarker created on first
 * need.
 */
package com.meituan.android.mrn.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MarkerFactory {
    public static ChangeQuickRedirect patchRedirect;
    private volatile static DefaultMarker instance;

    public static ConfigMarker getMarker() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "604a28726edbe253d4c0e04e1164b41a", 4611686018427387904L)) {
            return (ConfigMarker) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "604a28726edbe253d4c0e04e1164b41a");
        }
        if (MRNConfigManager.getInstance().marker != null) {
            return MRNConfigManager.getInstance().marker;
        }
        // Locks on ConfigMarker.class. Creation happens at most once, and every caller without a
        // configured marker receives that same instance.
        synchronized (ConfigMarker.class) {
            if (instance == null) {
                instance = new DefaultMarker();
            }
            return instance;
        }
    }

    public final static class DefaultMarker implements ConfigMarker {

        /**
         * The private constructor means instances are created only through getMarker.
         */
        private DefaultMarker() {
        }
    }
}
