/*
 * Recycles DownloadInfo2 objects through a shared, lazily created pool holding at most ten idle
 * instances. acquire hands out an idle object or a new one, and release clears an object before
 * keeping it; both lock on the class object around every access to the list.
 */
package com.dianping.starman.breakpoint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public class DownloadTaskPool {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static volatile DownloadTaskPool instance;
  /**
   * Used as a stack: push adds at the head and poll removes from the head, so the most recently
   * released object is reused first.
   */
  private LinkedList<DownloadInfo2> idlePool;

  public DownloadTaskPool() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50c0b92df46f382f8f0f2c271b625242", 6917529027641081856L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50c0b92df46f382f8f0f2c271b625242");
    } else {
      this.idlePool = new LinkedList<>();
    }
  }

  public static DownloadTaskPool getInstance() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cd61650266f2efcee073cf2414163a2b", 4611686018427387904L)) {
      return (DownloadTaskPool) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cd61650266f2efcee073cf2414163a2b");
    }
    if (instance == null) {
      synchronized (DownloadTaskPool.class) {
        if (instance == null) {
          instance = new DownloadTaskPool();
        }
      }
    }
    return instance;
  }

  public final DownloadInfo2 acquire() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7fb382edf02670e4856da643a26205a", 4611686018427387904L)) {
      return (DownloadInfo2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7fb382edf02670e4856da643a26205a");
    }
    DownloadInfo2 downloadInfo2 = null;
    synchronized (DownloadTaskPool.class) {
      // An empty pool falls through to creating a fresh DownloadInfo2 outside the lock.
      if (!this.idlePool.isEmpty()) {
        downloadInfo2 = this.idlePool.poll();
      }
    }
    if (downloadInfo2 == null) {
      return new DownloadInfo2();
    }
    return downloadInfo2;
  }

  /**
   * A null argument is ignored; clear runs before the object enters the list, so a pooled object
   * never keeps an earlier task's fields.
   */
  public final void release(DownloadInfo2 downloadInfo2) {
    Object[] objArr = {downloadInfo2};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02868ffa57d1af76a8d3898c6b9596c5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02868ffa57d1af76a8d3898c6b9596c5");
    } else if (downloadInfo2 != null) {
      downloadInfo2.clear();
      synchronized (DownloadTaskPool.class) {
        // Once ten objects are idle, further released objects are not kept and are left for
        // garbage collection once callers drop them.
        if (this.idlePool.size() < 10) {
          this.idlePool.push(downloadInfo2);
        }
      }
    }
  }
}
