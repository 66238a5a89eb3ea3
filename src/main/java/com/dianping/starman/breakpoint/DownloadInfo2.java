/*
 * Mutable record of one resumable download: task id, total length, progress, save path, status,
 * timing fields, detail text, serverSupport flag and fallback URL. save hands the record to the
 * DownloadCache held by StarmanManager, which stores it as JSON under taskId. reset restarts a
 * task by deleting the partial file, zeroing progress and timing, and removing the stored record,
 * while keeping the task's identity and source fields. clear blanks every field without touching
 * disk, and DownloadTaskPool calls it before reusing an object.
 */
package com.dianping.starman.breakpoint;

import android.text.TextUtils;

import com.dianping.starman.StarmanManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public final class DownloadInfo2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Used as the storage key; an empty id makes deleteFromCache a no-op, and a null id is dropped
   * by the serializer, so the stored record cannot be parsed back.
   */
  public String taskId;
  public long totalLength;
  public String fileName;
  public long lastModified;
  public long createTime;
  public long expireTime;
  public String detail;
  public boolean serverSupport;
  public String fallbackUrl;
  public String savePath;
  /**
   * Progress and status are stored under the JSON keys "p" and "ST", and both are required when
   * parsing.
   */
  public long progress;
  public int status;

  public final void setExpireTime(long j) {
    Object[] objArr = {new Long(j)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "991aa39ef9b2d3b186ed0c0d766bf02d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "991aa39ef9b2d3b186ed0c0d766bf02d");
      return;
    }
    this.expireTime = j;
  }

  public final void setLastModified(long j) {
    Object[] objArr = {new Long(j)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02fa5c840b2e2706b36b9d825befd8be", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02fa5c840b2e2706b36b9d825befd8be");
      return;
    }
    this.lastModified = j;
  }

  public final void save() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6461cd08f4f3164a782caf93d96d533a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6461cd08f4f3164a782caf93d96d533a");
    } else {
      // Writes on the caller's thread through DownloadCache.write; when that cache is disabled
      // nothing is stored.
      StarmanManager.getInstance().breakpointStore.write(this);
    }
  }

  /**
   * Repeats DownloadCache's removal by task id: an empty id or a disabled cache skips it, and an
   * IOException is printed rather than thrown.
   */
  private void deleteFromCache() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b74a458bacfc37921e6b075b07482b16", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b74a458bacfc37921e6b075b07482b16");
    } else if (!TextUtils.isEmpty(this.taskId)) {
      DownloadCache downloadCache = StarmanManager.getInstance().breakpointStore;
      String str = this.taskId;
      Object[] objArr2 = {str};
      ChangeQuickRedirect changeQuickRedirect3 = DownloadCache.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr2, downloadCache, changeQuickRedirect3, false, "5cfe25184f94033f6ecd15a475ec7ad9", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr2, downloadCache, changeQuickRedirect3, false, "5cfe25184f94033f6ecd15a475ec7ad9");
      } else if (downloadCache.enabled) {
        try {
          downloadCache.diskCache.remove(str);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public final void setTotalLength(long j) {
    Object[] objArr = {new Long(j)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6857451177a482acdc910d15e302bf05", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6857451177a482acdc910d15e302bf05");
      return;
    }
    this.totalLength = j;
  }

  public final void reset() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44dce86d3387778b5482906810dd9d7c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44dce86d3387778b5482906810dd9d7c");
      return;
    }
    this.status = 0;
    if (!TextUtils.isEmpty(this.savePath)) {
      File file = new File(this.savePath);
      // Only a regular file is deleted, so a save path naming a directory or nothing is left
      // alone; the result of delete is not checked.
      if (file.isFile()) {
        file.delete();
      }
    }
    // taskId, detail, serverSupport, fallbackUrl and savePath survive, so the same task can start
    // again from progress 0 into the same path.
    this.fileName = null;
    this.lastModified = 0;
    this.expireTime = 0;
    this.createTime = 0;
    this.progress = 0;
    this.status = 0;
    this.totalLength = 0;
    // After removal, a read by task id returns null until save is called again.
    deleteFromCache();
  }

  @Override
  public final String toString() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b019229c0dbdd0c2769d1f59cade29e", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b019229c0dbdd0c2769d1f59cade29e");
    }
    StringBuilder sb = new StringBuilder();
    sb.append("Download_Status : ");
    sb.append(this.status);
    sb.append(" id :");
    sb.append(this.taskId);
    sb.append(" totalLength : ");
    sb.append(this.totalLength);
    sb.append(" savePath : ");
    sb.append(this.savePath);
    return sb.toString();
  }

  /**
   * Unlike reset, deletes no file and no stored record; it only returns the object to its blank
   * state, as DownloadTaskPool.release needs before pooling it.
   */
  public final void clear() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b0da14985749d5abba1a4df43885316", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b0da14985749d5abba1a4df43885316");
      return;
    }
    this.taskId = null;
    this.totalLength = 0;
    this.fileName = null;
    this.lastModified = 0;
    this.createTime = 0;
    this.expireTime = 0;
    this.detail = null;
    this.serverSupport = false;
    this.fallbackUrl = null;
    this.savePath = null;
    this.progress = 0;
    this.status = 0;
  }
}
