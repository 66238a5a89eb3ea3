/*
 * Formats download results and dispatcher queue counts into single log lines and passes them to
 * StarmanLog.report, through one lazily created shared instance. Every method first asks
 * PatchProxy whether a replacement is installed and, if so, dispatches to it and skips its own
 * body. Nothing is built or reported unless StarmanConfig.isLogEnabled() returns true.
 */
package com.dianping.starman;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.dianping.starman.util.StarmanLog;

public class TaskResultLogger {
  /**
   * Volatile so that a thread reading a non-null instance outside the lock sees a fully
   * constructed object.
   */
  private static volatile TaskResultLogger instance = null;
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TaskResultLogger getInstance() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "56426162e077d56d01f29f9d41d83847", 4611686018427387904L)) {
      return (TaskResultLogger) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "56426162e077d56d01f29f9d41d83847");
    }
    // Double-checked locking: the second null test inside the lock stops two threads that both saw
    // null from each creating an instance.
    if (instance == null) {
      synchronized (TaskResultLogger.class) {
        if (instance == null) {
          instance = new TaskResultLogger();
        }
      }
    }
    return instance;
  }

  /**
   * Example: logSuccess("u", 200, 35, 1024, null) reports "taskResult success > url : u | code :
   * 200 | interval : 35 | contentLength : 1024".
   */
  public final void logSuccess(String str, int i, int i2, long j, Throwable th) {
    Object[] objArr = {str, Integer.valueOf(i), Integer.valueOf(i2), new Long(j), th};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1bcc535ffa18a75d910ef79bd814000", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1bcc535ffa18a75d910ef79bd814000");
    } else if (StarmanConfig.isLogEnabled()) {
      StringBuilder sb = new StringBuilder();
      sb.append("taskResult success > url : ");
      sb.append(str);
      sb.append(" | code : ");
      sb.append(i);
      sb.append(" | interval : ");
      sb.append(i2);
      sb.append(" | contentLength : ");
      sb.append(j);
      // The throwable's message goes on its own line after the fields, and its stack trace is
      // printed separately, only after the report.
      if (th != null) {
        sb.append(" | \n");
        sb.append(th.getMessage());
      }
      StarmanLog.report(sb.toString());
      if (th != null) {
        th.printStackTrace();
      }
    }
  }

  /**
   * Same layout and rules as logSuccess, differing only in the "taskResult fail" prefix.
   */
  public final void logFailure(String str, int i, int i2, long j, Throwable th) {
    Object[] objArr = {str, Integer.valueOf(i), Integer.valueOf(i2), new Long(j), th};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3e2aa66079dbbd6f41079f143033b94", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3e2aa66079dbbd6f41079f143033b94");
    } else if (StarmanConfig.isLogEnabled()) {
      StringBuilder sb = new StringBuilder();
      sb.append("taskResult fail > url : ");
      sb.append(str);
      sb.append(" | code : ");
      sb.append(i);
      sb.append(" | interval : ");
      sb.append(i2);
      sb.append(" | contentLength : ");
      sb.append(j);
      if (th != null) {
        sb.append(" | \n");
        sb.append(th.getMessage());
      }
      StarmanLog.report(sb.toString());
      if (th != null) {
        th.printStackTrace();
      }
    }
  }

  public final void logDispatcherStatus(String str, int i, int i2, int i3, int i4, int i5) {
    Object[] objArr = {str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44a7875a70de4a4877f50532006fa3ed", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44a7875a70de4a4877f50532006fa3ed");
    } else if (StarmanConfig.isLogEnabled()) {
      StringBuilder sb = new StringBuilder();
      // No space precedes the ">", so tag "A" with counts 3, 0, 2, 2, 1 gives "dispatcherStatus A>
      // readyQueue : 3 syncQueue : 0 runningQueue : 2 activityThread : 2 threadFlag : 1".
      sb.append("dispatcherStatus");
      sb.append(" ");
      sb.append(str);
      sb.append("> readyQueue : ");
      sb.append(i);
      sb.append(" syncQueue : ");
      sb.append(i2);
      sb.append(" runningQueue : ");
      sb.append(i3);
      sb.append(" activityThread : ");
      sb.append(i4);
      sb.append(" threadFlag : ");
      sb.append(i5);
      StarmanLog.report(sb.toString());
    }
  }
}
