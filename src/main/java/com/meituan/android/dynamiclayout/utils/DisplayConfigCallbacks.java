/*
 * Clears the density cached by DensityUtils2 whenever the application's configuration changes,
 * such as on rotation, so the next getScreenDensity call recomputes it.
 */
package com.meituan.android.dynamiclayout.utils;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DisplayConfigCallbacks implements ComponentCallbacks {
    public static ChangeQuickRedirect redirect;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Object[] objArr = {configuration};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a02b5ac08b06f368aa61f8c1369f83f1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a02b5ac08b06f368aa61f8c1369f83f1");
        } else {
            DensityUtils2.setCachedDensity(0.0f);
        }
    }

    /**
     * Low-memory events need no action here; the cache is a single float.
     */
    @Override
    public final void onLowMemory() {
    }
}
