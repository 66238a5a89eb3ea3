/*
 * Persists download progress records on disk, keyed by task id, through one DiskLruCache2 kept in
 * a "starman_v1" folder under the app cache directory. An instance works only after getInstance
 * opens that cache; a directly constructed one keeps enabled false, and while enabled is false
 * write does nothing and read returns null. write turns a DownloadInfo2 into JSON with
 * DownloadInfoSerializer and stores it as value 0 of the entry, and read loads value 0 back and
 * rebuilds a record with the same serializer. I/O failures are printed rather than thrown.
 */
package com.dianping.starman.breakpoint;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.starman.disklrucache.DiskLruCache2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DownloadCache {
  private static volatile DownloadCache instance = null;
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * False until the disk cache opens; every access checks it because diskCache is null until then.
   */
  boolean enabled;
  /**
   * write and read use only value index 0 of each entry.
   */
  DiskLruCache2 diskCache;

  public DownloadCache() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "055a5827622df481a9d8e43cdccbcce9", 6917529027641081856L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "055a5827622df481a9d8e43cdccbcce9");
      return;
    }
    this.enabled = false;
  }

  /**
   * Double-checked locking on the class; the cache is opened, or marked disabled, before it is
   * assigned to instance.
   */
  public static DownloadCache getInstance(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fc92b92f5805f329523c5b1b16cf47fb", 4611686018427387904L)) {
      return (DownloadCache) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fc92b92f5805f329523c5b1b16cf47fb");
    }
    if (instance == null) {
      synchronized (DownloadCache.class) {
        if (instance == null) {
          DownloadCache cache = new DownloadCache();
          Object[] objArr2 = {context};
          ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
          if (PatchProxy.isSupport(objArr2, cache, changeQuickRedirect3, false, "e612394f24828fee4955db73356c265f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, cache, changeQuickRedirect3, false, "e612394f24828fee4955db73356c265f");
          } else {
            StringBuilder sb = new StringBuilder();
            sb.append("starman");
            sb.append("_v1");
            File file = new File(context.getCacheDir(), sb.toString());
            try {
              // 50 MB disk cache
              cache.diskCache = DiskLruCache2.open(file, 1, 1, 52428800L);
              cache.enabled = true;
            } catch (IOException e) {
              e.printStackTrace();
              cache.enabled = false;
            }
          }
          instance = cache;
        }
      }
    }
    return instance;
  }

  public final void write(DownloadInfo2 downloadInfo2) {
    DiskLruCache2.Editor editor;
    Object[] objArr = {downloadInfo2};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b30547a8402de9d4684c90877327e1cc", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b30547a8402de9d4684c90877327e1cc");
      return;
    }
    if (this.enabled) {
      OutputStream outputStream = null;
      // The key is the task id as text, the same key deleteFromCache removes.
      String valueOf = String.valueOf(downloadInfo2.taskId);
      String serialize = DownloadInfoSerializer.serialize(downloadInfo2);
      try {
        DiskLruCache2 diskLruCache2 = this.diskCache;
        Object[] objArr2 = {valueOf};
        ChangeQuickRedirect changeQuickRedirect3 = DiskLruCache2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, diskLruCache2, changeQuickRedirect3, false, "107d05095563fc0b8d2f263d1ba52d45", 4611686018427387904L)) {
          editor = (DiskLruCache2.Editor) PatchProxy.accessDispatch(objArr2, diskLruCache2, changeQuickRedirect3, false, "107d05095563fc0b8d2f263d1ba52d45");
        } else {
          // A null editor means no edit was granted for this key, and the write is skipped without
          // error.
          editor = diskLruCache2.edit(valueOf, -1L);
        }
        if (editor != null) {
          outputStream = editor.newOutputStream(0);
          // getBytes() with no argument encodes using the platform default charset.
          outputStream.write(serialize.getBytes());
          Object[] objArr3 = new Object[0];
          ChangeQuickRedirect changeQuickRedirect4 = DiskLruCache2.Editor.changeQuickRedirect;
          if (PatchProxy.isSupport(objArr3, editor, changeQuickRedirect4, false, "ad6fe2ed1750687017d2d3dfa3818541", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, editor, changeQuickRedirect4, false, "ad6fe2ed1750687017d2d3dfa3818541");
          } else {
            // commit the edit; a failed edit is rolled back and its entry removed
            if (editor.hasErrors) {
              DiskLruCache2.completeEdit(diskLruCache2, editor, false);
              diskLruCache2.remove(editor.entry.key);
            } else {
              DiskLruCache2.completeEdit(diskLruCache2, editor, true);
            }
            editor.committed = true;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (outputStream != null) {
          try {
            outputStream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  public final DownloadInfo2 read(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "712071c4642721efcd46f1a935e9ec35", 4611686018427387904L)) {
      return (DownloadInfo2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "712071c4642721efcd46f1a935e9ec35");
    }
    DiskLruCache2.Snapshot snapshot = null;
    DownloadInfo2 downloadInfo2 = null;
    if (this.enabled) {
      String key = String.valueOf(str);
      try {
        // A null snapshot means no entry exists for the key, which leads to a null result.
        snapshot = this.diskCache.get(key);
        String str2;
        if (snapshot != null) {
          Object[] objArr2 = {0};
          ChangeQuickRedirect changeQuickRedirect3 = DiskLruCache2.Snapshot.changeQuickRedirect;
          if (PatchProxy.isSupport(objArr2, snapshot, changeQuickRedirect3, false, "7250a85f44298ea30b5be00b44def4c4", 4611686018427387904L)) {
            str2 = (String) PatchProxy.accessDispatch(objArr2, snapshot, changeQuickRedirect3, false, "7250a85f44298ea30b5be00b44def4c4");
          } else {
            str2 = DiskLruCache2.inputStreamToString(snapshot.ins[0]);
          }
        } else {
          str2 = null;
        }
        // An empty value also yields null, and a stored value lacking required fields makes
        // DownloadInfoSerializer.parse return null.
        if (!TextUtils.isEmpty(str2)) {
          downloadInfo2 = DownloadInfoSerializer.parse(str2);
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // Closed in finally so its streams are released whether reading and parsing succeeded or
        // not.
        if (snapshot != null) {
          try {
            snapshot.close();
          } catch (Exception e2) {
            e2.printStackTrace();
          }
        }
      }
    }
    // Null when disabled, absent, empty, unparsable or after an IOException; otherwise a pooled
    // DownloadInfo2 filled from the stored JSON.
    return downloadInfo2;
  }
}
