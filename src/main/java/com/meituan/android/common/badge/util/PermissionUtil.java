/*
 * Reports whether the app's own package holds the named permission by asking its PackageManager
 * and comparing the result with 0, which is Android's PERMISSION_GRANTED value.
 */
package com.meituan.android.common.badge.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PermissionUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPermissionGranted(String str, Context context) {
        Object[] obj = new Object[]{str, context};
        ChangeQuickRedirect changeQuickRedirect = PermissionUtil.changeQuickRedirect;
        // When PatchProxy supports this static call, the Boolean it dispatches is returned instead
        // of the check below.
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "9e2329d6881d8c525a56da5b0d00f3fc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "9e2329d6881d8c525a56da5b0d00f3fc")).booleanValue();
        }
        return context.getPackageManager().checkPermission(str, context.getPackageName()) == 0;
    }
}
