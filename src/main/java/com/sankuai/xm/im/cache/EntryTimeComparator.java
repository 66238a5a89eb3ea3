/*
 * Sorts map entries of session caches by ascending entryTime, so the oldest entry comes first. The
 * long difference of the two times is reduced to -1, 0 or 1.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;
import java.util.Map;

public final class EntryTimeComparator implements Comparator {
    public final DBMessageCache cache;

    public EntryTimeComparator(DBMessageCache cache) {
        this.cache = cache;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Both arguments must be Map.Entry objects with SessionCache values; anything else throws
        // ClassCastException before the PatchProxy check is reached.
        Map.Entry<String, DBMessageCache.SessionCache> a = (Map.Entry<String, DBMessageCache.SessionCache>) o1;
        Map.Entry<String, DBMessageCache.SessionCache> b = (Map.Entry<String, DBMessageCache.SessionCache>) o2;

        // Hotfix patch redirect
        Object[] args = {a, b};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7f41dda9f3c626149aae7b7e1e1e2ad0", 6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "7f41dda9f3c626149aae7b7e1e1e2ad0");
        }

        // The result comes from the sign of the difference and not from an int cast: a difference
        // of 4,294,967,296 would cast to 0 and make two different times look equal.
        long time = a.getValue().entryTime - b.getValue().entryTime;
        if (time < 0) {
            return -1;
        } else {
            return time == 0 ? 0 : 1;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
