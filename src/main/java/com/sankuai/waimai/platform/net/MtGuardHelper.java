/*
 * Collects, once at class load, the keys that registered MtGuardAndEncryptProvider services mark
 * for guard identification and for encryption, then answers lookups against those fixed sets.
 * getUserIdentification returns the MTGuard user identification bytes only for a guard key and
 * null otherwise; isEncryptKeyRegistered reports membership in the encryption set.
 */
package com.sankuai.waimai.platform.net;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.provider.GuardProviderRegistry;
import com.sankuai.waimai.platform.provider.MtGuardAndEncryptProvider;
import com.sankuai.waimai.router.Router;

import java.util.Collections;
import java.util.Map;

public final class MtGuardHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Map<String, Boolean> mtGuardKeys;
    private static Map<String, Boolean> encryptKeys;

    static {
        // Separate registries keep the two key sets apart, and each provider fills both of them.
        GuardProviderRegistry mtGuardRegistry = new GuardProviderRegistry();
        GuardProviderRegistry encryptRegistry = new GuardProviderRegistry();
        for (MtGuardAndEncryptProvider provider : Router.getAllServices(MtGuardAndEncryptProvider.class)) {
            // Null entries returned by the service lookup are skipped.
            if (provider == null) {
                continue;
            }

            provider.registerMtGuardProvider(mtGuardRegistry);
            provider.registerEncryptProvider(encryptRegistry);
        }

        // Only the keys of each map are consulted later; the unmodifiable wrappers block writes
        // through these fields.
        mtGuardKeys = Collections.unmodifiableMap(mtGuardRegistry.keys);
        encryptKeys = Collections.unmodifiableMap(encryptRegistry.keys);
    }

    public static byte[] getUserIdentification(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "b557b871778cde72b141ca0f3f530a1a", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, "b557b871778cde72b141ca0f3f530a1a");
        }
        // Membership is tested with containsKey, so the Boolean value stored for a key has no
        // effect.
        if (mtGuardKeys.containsKey(key)) {
            return MTGuard.userIdentification(AppContextHolder.appContext);
        }

        return null;
    }

    public static boolean isEncryptKeyRegistered(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "e17192c2acd380e716c19c879fa962fe", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, "e17192c2acd380e716c19c879fa962fe");
        }
        if (encryptKeys.containsKey(key)) {
            return true;
        }

        return false;
    }
}
