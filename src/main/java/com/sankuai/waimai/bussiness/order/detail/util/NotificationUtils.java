/*
 * Reports whether the app may post notifications, asking NotificationManagerCompat from the
 * support library. A null context and any exception thrown by the query both give false, so
 * callers always get a plain boolean.
 */
package com.sankuai.waimai.bussiness.order.detail.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotificationUtils {
    public static ChangeQuickRedirect quickRedirect;

    public static boolean isNotificationEnabled(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Static method, so null is passed as the instance and true marks the call as static.
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "7eb443a5174a246b85bfea1ed5f61781", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "7eb443a5174a246b85bfea1ed5f61781")).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            // Stays false when the query throws; the stack trace is printed and the exception is
            // not rethrown.
            boolean areNotificationsEnabled = false;
            try {
                areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return areNotificationsEnabled;
        }
    }
}
