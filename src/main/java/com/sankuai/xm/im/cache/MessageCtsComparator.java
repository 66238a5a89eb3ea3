/*
 * Compares two map entries whose values are DBMessage records by their cts, so sorting with it
 * puts the oldest message first. Before comparing, a patch installed through PatchProxy may take
 * over and return its own result. The SessionCache passed to the constructor is stored but not
 * read by compare.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.cache.bean.DBMessage;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries holding {@link DBMessage} values by their creation timestamp (cts), oldest first.
 */
public final class MessageCtsComparator
        implements Comparator {
    public static ChangeQuickRedirect patchRedirect;
    public final MessageCache.SessionCache sessionCache;

    public MessageCtsComparator(MessageCache.SessionCache sessioncache) {
        sessionCache = sessioncache;
    }

    public final int compare(Object first, Object second) {
        Map.Entry entry = (Map.Entry) first;
        Map.Entry entry1 = (Map.Entry) second;
        Object[] args2 = new Object[2];
        args2[0] = entry;
        args2[1] = entry1;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args2, this, changeQuickRedirect, false, "8ec8e772a18af51c7d12e9b163b72724", 6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(args2, this, changeQuickRedirect, false, "8ec8e772a18af51c7d12e9b163b72724");
        }

        // The long difference is tested for its sign instead of being cast to int, so large gaps
        // keep their sign; e.g. cts 5000 vs 3000 gives 2000, which returns 1.
        long ctsDiff = ((DBMessage) entry.getValue()).getCts() - ((DBMessage) entry1.getValue()).getCts();
        // Equal timestamps return 0, so entries with the same cts are treated as equal.
        if (ctsDiff < 0L) {
            return -1;
        }
        if (ctsDiff != 0L) {
            return 1;
        }
        return 0;
    }
}
