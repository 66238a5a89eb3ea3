/*
 * Wraps a runnable posted to the main thread so that, once the wrapped work has run, the wrapper
 * drops itself from ThreadUtils' pending list for its tag.
 */
package com.sankuai.waimai.mach.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CleanupRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Runnable wrapped;

    public final String tag;

    public CleanupRunnable(Runnable runnable, String str) {
        wrapped = runnable;
        tag = str;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86a722a2327924adf8ebbbbd92078817", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86a722a2327924adf8ebbbbd92078817");
            return;
        }
        // runSafely catches any Throwable from the wrapped work, so the removal below still
        // happens when that work fails.
        ThreadUtils.runSafely(wrapped);
        // Removes this wrapper rather than the wrapped runnable, because the wrapper is what
        // execute registered.
        ThreadUtils.removePendingRunnable(this, tag);
    }
}
