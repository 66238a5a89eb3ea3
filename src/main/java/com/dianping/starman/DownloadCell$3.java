/*
 * Runnable bound to a cell and a download task. When run, it first records state 2 for the task
 * through DownloadCell.setTaskState and only then removes the task from the dispatcher's task
 * runner, so the state is set before the task leaves the runner.
 */
package com.dianping.starman;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DownloadCell$3 implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final DownloadCell cell;
    public final DownloadTask val$task;

    public DownloadCell$3(DownloadCell downloadCell, DownloadTask downloadTask) {
        cell = downloadCell;
        val$task = downloadTask;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ffaa60d6ef54763413464ba6e5f41b52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ffaa60d6ef54763413464ba6e5f41b52");
            return;
        }
        DownloadCell.setTaskState(cell, val$task, 2);
        StarmanManager.getInstance().dispatcher.taskRunner.remove(val$task);
    }
}
