/*
 * Sorts message map entries by descending sts, so the entry with the largest sts comes first. Ties
 * compare as 0.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.cache.bean.DBMessage;

import java.util.Comparator;
import java.util.Map;

public final class StsComparator implements Comparator {
    public final DBMessageCache.SessionCache sessionCache;

    public StsComparator(DBMessageCache.SessionCache sessionCache) {
        this.sessionCache = sessionCache;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Both arguments must be Map.Entry objects with DBMessage values; any other type throws
        // ClassCastException.
        Map.Entry<String, DBMessage> a = (Map.Entry<String, DBMessage>) o1;
        Map.Entry<String, DBMessage> b = (Map.Entry<String, DBMessage>) o2;

        // Hotfix patch redirect
        Object[] args = {a, b};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4e89826588388deaab67eccd954f150f", 6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "4e89826588388deaab67eccd954f150f");
        }

        // Comparing with operators avoids overflow from subtraction. Comparing sts 5 with sts 9
        // returns 1, which places the 9 entry ahead of the 5 entry.
        if (a.getValue().getSts() < b.getValue().getSts()) {
            return 1;
        } else if (a.getValue().getSts() == b.getValue().getSts()) {
            return 0;
        }
        return -1;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
