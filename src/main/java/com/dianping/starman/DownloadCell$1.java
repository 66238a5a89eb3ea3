/*
 * Runnable bound to a cell and a download task. When run, it submits the task to the task runner
 * of the dispatcher held by the shared StarmanManager, which is created on first use.
 */
package com.dianping.starman;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DownloadCell$1 implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final DownloadCell cell;
    public final DownloadTask val$task;

    public DownloadCell$1(DownloadCell downloadCell, DownloadTask downloadTask) {
        cell = downloadCell;
        val$task = downloadTask;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3684880af24e0d5f473fae671e020127", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3684880af24e0d5f473fae671e020127");
            return;
        }
        StarmanManager.getInstance().dispatcher.taskRunner.execute(val$task);
    }
}
