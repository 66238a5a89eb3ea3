/*
 * Repeats a SafeTask on the handler thread of a ThreadManager2. Each run executes the task and
 * then reposts itself with the same delay, so runs are spaced by the delay plus the task's own
 * running time. Nothing in this class ends the cycle.
 */
package com.meituan.crashreporter.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PeriodicTask implements Runnable {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final ThreadManager2 threadManager;
  public final SafeTask task;
  public final long delayMillis;

  public PeriodicTask(ThreadManager2 threadManager, SafeTask task, long delayMillis) {
    this.threadManager = threadManager;
    this.task = task;
    this.delayMillis = delayMillis;
  }

  // Runs the task, then schedules itself again on the manager's handler.
  @Override // java.lang.Runnable
  public final void run() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24a29810ebac83ee3dd6fa592c8fee95", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24a29810ebac83ee3dd6fa592c8fee95");
    } else {
      // SafeTask.run catches any Throwable, so a failed run still reaches the repost below.
      this.task.run();
      ThreadManager2.getHandler(this.threadManager).postDelayed(this, this.delayMillis);
    }
  }
}
