package com.meituan.qcs.android.map;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Debug logging under the tag MAP_LOG.
 */
public final class MapLog {
    public static ChangeQuickRedirect quickRedirect;

    public static int debug(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6735b87182d4b3646a8f066528ca2267", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6735b87182d4b3646a8f066528ca2267")).intValue();
        }
        // Writes only when MAP_LOG is loggable at Log.DEBUG. Returns Log.d's byte count, or -1 when
        // nothing was written.
        if (Log.isLoggable("MAP_LOG", Log.DEBUG)) {
            return Log.d("MAP_LOG", str);
        }
        return -1;
    }
}
