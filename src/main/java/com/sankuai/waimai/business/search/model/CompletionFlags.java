/*
 * Three separate load flags that callers set as each part finishes; isAllLoaded reports true only
 * once all three are set, in any order.
 */
package com.sankuai.waimai.business.search.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompletionFlags {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isHeaderLoaded;
    public boolean isListLoaded;
    public boolean isFooterLoaded;

    /**
     * These explicit false assignments repeat the field defaults, so a patched dispatch that
     * returns before them still leaves every flag false.
     */
    public CompletionFlags() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // hot-patch hook: a patched constructor replaces the default initialization
        if (PatchProxy.isSupport(args, this, redirect, false, "e073fb662db2f6cced3a4dc187e41513", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e073fb662db2f6cced3a4dc187e41513");
            return;
        }
        isHeaderLoaded = false;
        isListLoaded = false;
        isFooterLoaded = false;
    }

    /**
     * Stops at the first false flag; for example, header and list loaded but footer not yet yields
     * false.
     */
    public final boolean isAllLoaded() {
        return (isHeaderLoaded) && (isListLoaded) && (isFooterLoaded);
    }
}
