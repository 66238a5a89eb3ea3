/*
 * Runs one attempt to take the process file lock for a ProcessLockHolder. It opens a lock on the
 * given file and stores the result in the holder. On success it opens the shared init latch and
 * stops the holder's repeating timer. On failure it only logs. The body is skipped when the patch
 * dispatch check handles the call.
 */
package com.sankuai.meituan.location.collector.io;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.io.util.FileLocks;
import com.sankuai.meituan.location.collector.utils.LocationLog;

import java.io.File;

public final class ProcessLockHolder$2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProcessLockHolder holder;
    public final File file;

    public ProcessLockHolder$2(ProcessLockHolder holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c05c5a90d983ef90f57dbf1c654aa29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c05c5a90d983ef90f57dbf1c654aa29");
            return;
        }
        // The result is stored even when it is null, so a failed attempt leaves the holder with no
        // lock.
        ProcessLockHolder.setFileLock(holder, FileLocks.openLock(this.file));
        if (ProcessLockHolder.getFileLock(holder) != null) {
            ProcessLockHolder.getInitLatch().countDown();
            ProcessLockHolder.getSelfLocker(holder).stop();
            LocationLog.log("ProcessLockHolder got self lock success");
        } else {
            LocationLog.log("ProcessLockHolder got self lock failed,will retry");
        }
    }
}
