/*
 * Releases threads blocked in ProcessLockHolder.awaitInit without any lock being taken, by
 * counting the shared static latch down once. The body is skipped when the patch dispatch check
 * handles the call.
 */
package com.sankuai.meituan.location.collector.io;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProcessLockHolder$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProcessLockHolder holder;

    public ProcessLockHolder$1(ProcessLockHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed6527f8d13691af88a34f5721b6ef0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed6527f8d13691af88a34f5721b6ef0f");
            return;
        }
        // The latch starts at 1, so one count down opens it for good; at 0 this check skips the
        // call.
        if (ProcessLockHolder.getInitLatch().getCount() > 0) {
            ProcessLockHolder.getInitLatch().countDown();
        }
    }
}
