/*
 * Computes a day counter that advances at midnight UTC+8, usable as a per-day key.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Number of whole days since the epoch in UTC+8.
     */
    public static long getDayIndex() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        // Adds 8 hours, then divides by one day. For example, 57,600,000 ms (16:00 UTC on day 0)
        // becomes 86,400,000, which gives index 1.
        return (System.currentTimeMillis() + 28800000L) / 86400000L;
    }
}
