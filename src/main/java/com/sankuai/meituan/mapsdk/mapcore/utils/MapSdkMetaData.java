/*
 * Reads the "MeituanMapSDK" entry from the app's manifest meta-data and keeps it in a static
 * field, so later calls skip the package manager.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MapSdkMetaData {

    private static String cachedValue ;

    public static ChangeQuickRedirect patchRedirect;

    public static String getMapSdkKey(Context context) {
        if (PatchProxy.isSupport(new Object[]{context},
                null, patchRedirect, true, "9becfe4357614b8874c5e7682a9d3b80",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context},
                    null, patchRedirect, true, "9becfe4357614b8874c5e7682a9d3b80");
        }

        // A null context cannot reach the package manager, so the cached value is returned, which
        // may still be null.
        if (context == null) return cachedValue;

        // A missing entry or a failed lookup leaves cachedValue null, so the lookup runs again on
        // the next call.
        if (cachedValue == null) {
            synchronized (MapSdkMetaData.class){
                try {
                    ApplicationInfo appInfo = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo.metaData != null) {
                        // Bundle.getString returns null when the key is absent or its value is not
                        // a String.
                        cachedValue = appInfo.metaData.getString("MeituanMapSDK");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedValue;

    }
}
