/*
 * Owns the reporter's background threads: one HandlerThread with a Handler for delayed and
 * repeated work, plus two named cached thread pools. getInstance builds one shared manager and
 * runs init before publishing it. execute hands SafeTasks to the network pool, and getHandler
 * exposes the handler that PeriodicTask reposts to.
 */
package com.meituan.crashreporter.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.crashreporter.CrashReporterCore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;

public class ThreadManager2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public Handler handler;
  private static volatile ThreadManager2 instance;
  private HandlerThread handlerThread;
  private ExecutorService netExecutor;
  private ExecutorService ioExecutor;
  /**
   * Volatile, so a thread that reads true also sees the fields written before it in init; it is
   * set last there.
   */
  public volatile boolean initialized;

  public ThreadManager2() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "591a18c8abf806b7d18a293bf06d6c82", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "591a18c8abf806b7d18a293bf06d6c82");
    } else {
      this.initialized = false;
    }
  }

  public static ThreadManager2 getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "caade55fe61992f4f28e07f56d288e36", 4611686018427387904L)) {
      return (ThreadManager2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "caade55fe61992f4f28e07f56d288e36");
    }
    if (instance == null) {
      synchronized (ThreadManager2.class) {
        // The instance is published only after init returns; callers still check initialized
        // rather than relying on a non-null instance.
        if (instance == null) {
          ThreadManager2 manager = new ThreadManager2();
          manager.init();
          instance = manager;
        }
      }
    }
    return instance;
  }

  private void init() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b07ed60dc49483fc116085f08341076", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b07ed60dc49483fc116085f08341076");
      return;
    }
    this.handlerThread = new HandlerThread("ThreadManager");
    this.netExecutor = com.sankuai.android.jarvis.Jarvis.newCachedThreadPool("catcher-netThreadPool");
    this.ioExecutor = com.sankuai.android.jarvis.Jarvis.newCachedThreadPool("catcher-ioThreadPool");
    // Must come before getLooper below, which waits for a started thread's looper and returns null
    // for an unstarted thread.
    this.handlerThread.start();
    this.handler = new Handler(this.handlerThread.getLooper());
    this.initialized = true;
  }

  public final void execute(SafeTask safeTask) {
    if (PatchProxy.isSupport(new Object[]{safeTask}, this, changeQuickRedirect, false, "edd8de08de694ce24670feeace2f2d62", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{safeTask}, this, changeQuickRedirect, false, "edd8de08de694ce24670feeace2f2d62");
    } else if (this.initialized && this.netExecutor != null && !this.netExecutor.isShutdown()) {
      // When the manager is not initialised or the pool is shut down, the task is dropped; nothing
      // is queued for later.
      try {
        this.netExecutor.execute(safeTask);
      } catch (InternalError e) {
        // An InternalError from handing over the task is reported like a task failure, and an
        // OutOfMemoryError is only printed. Other exceptions, such as a rejected task, propagate
        // to the caller.
        CrashReporterCore.reportException(e, 1, "safeRun", false);
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns the handler field, which stays null until init has run.
   */
  public static Handler getHandler(ThreadManager2 threadManager) {
    return threadManager.handler;
  }
}
