/*
 * Supplies a GeoProvider. It prefers the one assigned on the MRNConfigManager singleton and
 * otherwise asks GeoProviderHolder for one based on the given context.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.hotel.android.compat.geo.GeoProvider;
import com.meituan.hotel.android.compat.geo.GeoProviderHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GeoProviderFactory {
    public static ChangeQuickRedirect patchRedirect;

    public static GeoProvider getGeoProvider(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "8e53806695566c5805cc9bc373d46d1a", 4611686018427387904L)) {
            return (GeoProvider) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "8e53806695566c5805cc9bc373d46d1a");
        }
        // The context is used only on the fallback path; when a provider is configured, the
        // argument has no effect.
        if (MRNConfigManager.getInstance().geoProvider != null) {
            return MRNConfigManager.getInstance().geoProvider;
        }
        return GeoProviderHolder.getGeoProvider(context);
    }
}
