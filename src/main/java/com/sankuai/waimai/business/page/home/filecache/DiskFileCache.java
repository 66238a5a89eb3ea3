/*
 * Stores one byte stream per key as a file named by hashing the key. The file goes in an
 * external-storage directory when that storage is mounted and has room, and otherwise in the app's
 * internal cache directory. A constructor fixes both directories, and setKey then selects the
 * entry. openStream, exists and remove look for the same hashed name in the external directory
 * first and the internal one second, while save streams input into a temporary file and renames it
 * to the hashed name. Every method starts with a patch-dispatch check that, when it reports
 * support, returns the dispatched result instead of running the body.
 */
package com.sankuai.waimai.business.page.home.filecache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DiskFileCache implements FileCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Internal directory from Context.getCacheDir(); it is the fallback location for every read,
     * write and delete.
     */
    public File cacheDir;
    /**
     * External directory, tried first; it is created only if storage is mounted when the cache is
     * constructed, so it may not exist at all.
     */
    public File externalCacheDir;
    /**
     * Entry key, set through setKey; its hash names the file, and openStream, exists and remove
     * pass it straight to hashHex, so it must be set before they run.
     */
    public String key;

    public DiskFileCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.cacheDir = context.getCacheDir();
        // Default external location is <external root>/Android/data/<package name>/cache/, e.g.
        // package a.b gives <root>/Android/data/a.b/cache/.
        this.externalCacheDir = new File(getExternalStoragePath() + String.format("/Android/data/%s/cache/", context.getPackageName()));
        // mkdirs runs only when the directory is missing and storage is mounted; its result is not
        // checked, so a failure shows up later as missing or unreadable files.
        if (!this.externalCacheDir.exists() && isExternalStorageMounted()) {
            this.externalCacheDir.mkdirs();
        }
    }

    public DiskFileCache(Context context, String dir) {
        Object[] objArr = {context, dir};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.cacheDir = context.getCacheDir();
        // dir is concatenated to the external root with no separator added, so "/x/" gives
        // <root>/x/ while "x" gives <root>x.
        this.externalCacheDir = new File(getExternalStoragePath() + dir);
        if (!this.externalCacheDir.exists() && isExternalStorageMounted()) {
            this.externalCacheDir.mkdirs();
        }
    }

    @Override // com.sankuai.waimai.business.page.home.filecache.FileCache
    public final InputStream openStream() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // If the external file is missing or unreadable, the same hashed name under the internal
        // cache directory is used instead.
        String filename = StringUtils2.hashHex(this.key);
        File file = new File(this.externalCacheDir, filename);
        if (!file.exists() || !file.canRead()) {
            file = new File(this.cacheDir, filename);
        }
        InputStream is = null;
        // Returns null when neither copy is readable or when opening fails after the check; the
        // caller receives an open stream and is responsible for closing it.
        if (file.exists() && file.canRead()) {
            try {
                is = new FileInputStream(file);
            } catch (FileNotFoundException e) {
            }
        }
        return is;
    }

    @Override // com.sankuai.waimai.business.page.home.filecache.FileCache
    public final boolean save(InputStream is) throws Exception {
        Object[] objArr = {is};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        // Write into a temp file first (external storage preferred), then move it to the hashed key name.
        File tmpFile;
        OutputStream os;
        // isStorageAvailable is true when external storage is unusable, so this branch runs only
        // when it is mounted with at least 3 MiB free; createTempFile errors propagate out of save
        // as exceptions.
        if (!isStorageAvailable()) {
            tmpFile = File.createTempFile("tmp", "", this.externalCacheDir);
            try {
                os = new FileOutputStream(tmpFile);
            } catch (FileNotFoundException e) {
                tmpFile = null;
                os = null;
            }
        } else {
            tmpFile = null;
            os = null;
        }
        File tmpFile2;
        // Falls back to a temp file in the internal directory when external storage was skipped or
        // its stream could not be opened; if this open fails too, os stays null and save returns
        // false.
        if (os == null) {
            tmpFile2 = File.createTempFile("tmp", "", this.cacheDir);
            try {
                os = new FileOutputStream(tmpFile2);
            } catch (FileNotFoundException e2) {
                tmpFile2 = tmpFile;
            }
        } else {
            tmpFile2 = tmpFile;
        }
        if (os != null) {
            try {
                Object[] objArr2 = {is, os};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "", 4611686018427387904L)) {
                    ((Integer) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "")).intValue();
                } else {
                    // The whole input is consumed before the rename is attempted.
                    long total = copy(is, os);
                }
                Object[] objArr3 = {tmpFile2};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
                } else {
                    // The key passes through asString first, so here a null key becomes an empty
                    // string before hashing.
                    String filename = StringUtils2.hashHex(StringUtils2.asString((Object) this.key));
                    File target;
                    // The target directory comes from a second storage check rather than from
                    // where the temp file was made, so the two can differ if storage state changes
                    // in between.
                    if (!isStorageAvailable()) {
                        try {
                            target = new File(this.externalCacheDir, filename);
                        } catch (Exception e) {
                            target = null;
                        }
                    } else {
                        target = null;
                    }
                    if (target == null) {
                        try {
                            target = new File(this.cacheDir, filename);
                        } catch (Exception e) {
                        }
                    }
                    // save returns true once the copy completes, whatever renameTo returns; the
                    // output stream is closed only after the rename, in the finally block.
                    tmpFile2.renameTo(target);
                }
            } finally {
                closeQuietly(os);
            }
            return true;
        }
        return false;
    }

    @Override // com.sankuai.waimai.business.page.home.filecache.FileCache
    public final boolean exists() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        // True if either the external or the internal copy exists and is readable, using the same
        // lookup order as openStream.
        String filename = StringUtils2.hashHex(this.key);
        File file = new File(this.externalCacheDir, filename);
        if (file.exists() && file.canRead()) {
            return true;
        }
        File file2 = new File(this.cacheDir, filename);
        return file2.exists() && file2.canRead();
    }

    @Override // com.sankuai.waimai.business.page.home.filecache.FileCache
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        String filename = StringUtils2.hashHex(this.key);
        File file = new File(this.externalCacheDir, filename);
        // Both copies are targeted, each only if it exists and is writable; delete results are
        // ignored, so remove gives no sign of failure.
        if (file.exists() && file.canWrite()) {
            file.delete();
        }
        File file2 = new File(this.cacheDir, filename);
        if (file2.exists() && file2.canWrite()) {
            file2.delete();
        }
    }

    @Override // com.sankuai.waimai.business.page.home.filecache.FileCache
    public final FileCache setKey(String key2) {
        // Returns the same instance so calls can be chained.
        this.key = key2;
        return this;
    }

    private static boolean isExternalStorageMounted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).booleanValue();
        }
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals("mounted");
    }

    // True when external storage is not mounted or is low on space.
    private static boolean isStorageAvailable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).booleanValue();
        }
        if (!Environment.getExternalStorageState().equals("mounted")) {
            return true;
        }
        // When mounted, the answer depends only on free space at the external root.
        return hasLowSpace(getExternalStoragePath());
    }

    private static boolean hasLowSpace(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).booleanValue();
        }
        boolean lowSpace = false;
        try {
            StatFs sf = new StatFs(path);
            // Free bytes are block size times available blocks, widened to long before
            // multiplying; under 3145728 bytes (3 MiB) counts as low, e.g. 4096-byte blocks with
            // 700 free give 2867200, which is low.
            if ((long) sf.getBlockSize() * sf.getAvailableBlocks() < 3145728L) {
                lowSpace = true;
            }
        } catch (Throwable e) {
            LogUtils2.logException(e);
        }
        return lowSpace;
    }

    private static void closeQuietly(Closeable res) {
        Object[] objArr = {res};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (res != null) {
            try {
                res.close();
            } catch (IOException e) {
            }
        }
    }

    private static long copy(InputStream is, OutputStream os) throws IOException {
        Object[] objArr = {is, os};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).longValue();
        }
        // Copies in 4096-byte chunks and returns the total, e.g. reads returning 4096, 4096 and
        // 1808 give 10000.
        byte[] bytes = new byte[4096];
        long count = 0;
        while (true) {
            int n = is.read(bytes);
            // Stops at end of stream and also on a 0-byte read; neither stream is closed here.
            if (n <= 0) {
                return count;
            }
            os.write(bytes, 0, n);
            count += (long) n;
        }
    }

    private static String getExternalStoragePath() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        try {
            // On ArrayIndexOutOfBoundsException an empty string is returned, so cache paths then
            // begin directly with the appended part, such as /Android/data/....
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } catch (ArrayIndexOutOfBoundsException e) {
            return "";
        }
    }
}
