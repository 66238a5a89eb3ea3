/*
 * Returns a Retrofit instance chosen per class. Callers register a provider under a Class key with
 * registerProvider, or one fallback with setDefaultProvider. getRetrofit uses the class's own
 * provider, otherwise the default. Both registries are static and shared by every caller, so a
 * default must be set before getRetrofit is asked for an unregistered class.
 */
package com.sankuai.waimai.foundation.location.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;

public final class RetrofitHolder {

    /** Robust patch marker */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static HashMap<Class, com.meituan.android.singleton.b<Retrofit>> providersByClass = new HashMap<>();
    private static com.meituan.android.singleton.b<Retrofit> defaultProvider;

    public static void registerProvider(Class clz, com.meituan.android.singleton.b<Retrofit> provider) {
        // When a Robust patch is active for this method, it takes the call and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{clz, provider}, null, changeQuickRedirect, true, "fea63ed8a11096ad14fe940f89ab5c61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clz, provider}, null, changeQuickRedirect, true, "fea63ed8a11096ad14fe940f89ab5c61");
            return;
        }
        // Registering again for the same class replaces the earlier provider.
        providersByClass.put(clz, provider);
    }

    public static void setDefaultProvider(com.meituan.android.singleton.b<Retrofit> provider) {
        defaultProvider = provider;
    }

    public static Retrofit getRetrofit(Class clz) {
        if (PatchProxy.isSupport(new Object[]{clz}, null, changeQuickRedirect, true, "14f9e649b708eef022752152cda44f6c", 4611686018427387904L)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[]{clz}, null, changeQuickRedirect, true, "14f9e649b708eef022752152cda44f6c");
        }
        com.meituan.android.singleton.b<Retrofit> provider = providersByClass.get(clz);
        if (null == provider) {
            provider = defaultProvider;
        }
        return provider.a();
    }

}
