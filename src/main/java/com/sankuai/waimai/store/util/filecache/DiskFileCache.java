/*
 * Stores one stream as a file on disk, named from a key, in a caller-given storage directory, with
 * the app's internal cache directory as a fallback. Callers set the key with setKey, then call
 * write, exists or delete. All three turn the key into the same file name through
 * FileNameUtil.toFileName. write copies into a temp file and renames it into place, while exists
 * and delete look in both directories. Each method except setKey first offers the call to
 * PatchProxy and, when it reports support, returns the dispatched result instead of running its
 * own body.
 */
package com.sankuai.waimai.store.util.filecache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.BitmapUtils2;
import com.sankuai.shangou.stone.util.FileNameUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DiskFileCache implements FileCache {
    /**
     * Static and shared by all instances; passed to PatchProxy at the start of each method except
     * setKey.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * App-internal directory used when the storage directory cannot take the temp file; exists and
     * delete also look here.
     */
    private File cacheDir;
    /**
     * Set only through setKey and reused by every later write, exists and delete until it is
     * changed.
     */
    private String key;
    /**
     * Preferred location for cached files, built from the path given to the constructor.
     */
    private File storageDir;

    public DiskFileCache(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ecb49301e9ccf62e777eea0c2be8bf1d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ecb49301e9ccf62e777eea0c2be8bf1d");
            return;
        }
        // The key is not set here, so setKey must be called before any other operation.
        this.cacheDir = context.getCacheDir();
        this.storageDir = new File(str);
        // The directory is created only when it is missing and external storage is mounted; when
        // storage is not mounted, write skips it and uses cacheDir.
        if (!this.storageDir.exists() && BitmapUtils2.isExternalStorageMounted()) {
            this.storageDir.mkdirs();
        }
    }

    // True when external storage is not mounted or the given path has too little free space.
    private static boolean isStorageUnavailable(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c0fc4aaf1380efbdf4d683655748e5da", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c0fc4aaf1380efbdf4d683655748e5da")).booleanValue();
        }
        return !Environment.getExternalStorageState().equals("mounted") || isLowSpace(str);
    }

    // Less than 3 MB available at the given path.
    private static boolean isLowSpace(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a0557801a9b0efb83cb2b2b50ee9cbef", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a0557801a9b0efb83cb2b2b50ee9cbef")).booleanValue();
        }
        boolean lowSpace = false;
        try {
            StatFs statFs = new StatFs(str);
            // Block size is cast to long before multiplying so large volumes do not overflow int;
            // e.g. 4096-byte blocks × 700 available = 2,867,200 bytes, below 3,145,728, so the
            // path counts as low.
            if (((long) statFs.getBlockSize()) * statFs.getAvailableBlocks() < 3145728) {
                lowSpace = true;
            }
            return lowSpace;
        } catch (Exception e) {
            LogUtil2.log(e);
            return false;
        }
    }

    /**
     * Accepts null and logs an IOException instead of throwing it, so it can run in a finally
     * block without replacing an exception already in flight.
     */
    private static void closeQuietly(Closeable closeable) {
        Object[] objArr = {closeable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f380f996b59ca96a99583987120e5711", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f380f996b59ca96a99583987120e5711");
        } else if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil2.log(e);
            }
        }
    }

    /**
     * Copies inputStream to outputStream in 4096-byte chunks and returns the byte count; neither
     * stream is closed here.
     */
    private static int copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        Object[] objArr = {inputStream, outputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1182e516394a9f8b4ba8f4598fe0f3cc", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1182e516394a9f8b4ba8f4598fe0f3cc")).intValue();
        }
        Object[] objArr2 = {inputStream, outputStream};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        long longValue;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "61131e557563da5ff5e89f827157f027", 4611686018427387904L)) {
            longValue = ((Long) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "61131e557563da5ff5e89f827157f027")).longValue();
        } else {
            byte[] bArr = new byte[4096];
            longValue = 0;
            while (true) {
                int read = inputStream.read(bArr);
                // A read that returns 0 or -1 ends the copy.
                if (read <= 0) {
                    break;
                }
                outputStream.write(bArr, 0, read);
                longValue += (long) read;
            }
        }
        // Counts above Integer.MAX_VALUE come back as -1 rather than as a wrapped int; e.g.
        // 3,000,000,000 bytes gives -1.
        if (longValue > 2147483647L) {
            return -1;
        }
        return (int) longValue;
    }

    // Writes to a temp file in the storage dir (or the app cache dir as fallback), then renames it to the key's file.
    @Override
    public final void write(InputStream inputStream) throws Exception {
        Object[] objArr = {inputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8b94d6627b93cc1831261826378fa8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8b94d6627b93cc1831261826378fa8e");
            return;
        }
        // Stays null until a target inside storageDir is built from the key.
        File file = null;
        // An IOException from createTempFile here is thrown out of write; the fallback below only
        // covers the stream failing to open.
        File createTempFile = !isStorageUnavailable(this.storageDir.getAbsolutePath()) ? File.createTempFile("tmp", "", this.storageDir) : null;
        FileOutputStream fileOutputStream = null;
        if (createTempFile != null) {
            try {
                fileOutputStream = new FileOutputStream(createTempFile);
            } catch (FileNotFoundException e) {
                LogUtil2.log(e);
                createTempFile = null;
            }
        }
        // Reached when storage was unavailable or the stream could not be opened; the temp file
        // then lives in the app cache directory.
        if (fileOutputStream == null) {
            createTempFile = File.createTempFile("tmp", "", this.cacheDir);
            try {
                fileOutputStream = new FileOutputStream(createTempFile);
            } catch (FileNotFoundException e) {
                LogUtil2.log(e);
            }
        }
        // The caller-owned input stream is read to its end but never closed by this method.
        if (fileOutputStream != null) {
            try {
                copyStream(inputStream, fileOutputStream);
                File file2 = this.storageDir;
                File file3 = createTempFile;
                String str = this.key;
                Object[] objArr2 = {file2, file3, str};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "226948ee2c27d118aa2f8ce4929cfb53", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "226948ee2c27d118aa2f8ce4929cfb53");
                    return;
                }
                // A null key becomes an empty string before it is turned into a file name.
                if (str == null) {
                    str = "";
                }
                String fileName = FileNameUtil.toFileName(str);
                // Any error while building the target File is logged instead of thrown.
                if (!isStorageUnavailable(file2.getAbsolutePath())) {
                    try {
                        file = new File(file2, fileName);
                    } catch (Exception e) {
                        LogUtil2.log(e);
                    }
                }
                if (file == null) {
                    try {
                        file = new File(file2, fileName);
                    } catch (Exception e) {
                        LogUtil2.log(e);
                    }
                }
                // Data is written to the temp file first, so the key's path does not hold partial
                // data while copying.
                file3.renameTo(file);
            } finally {
                // Closes the output stream whether the copy or the rename throws.
                closeQuietly(fileOutputStream);
            }
        }
    }

    @Override
    public final boolean exists() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02e7c168faacc8c3014fbb3cb8851d47", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02e7c168faacc8c3014fbb3cb8851d47")).booleanValue();
        }
        // The storage directory is checked before the cache directory, and a file counts only when
        // it both exists and is readable.
        String fileName = FileNameUtil.toFileName(this.key);
        File file = new File(this.storageDir, fileName);
        if (file.exists() && file.canRead()) {
            return true;
        }
        File file2 = new File(this.cacheDir, fileName);
        return file2.exists() && file2.canRead();
    }

    @Override
    public final void delete() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c7917f2fe1e804e9729403406f0eca8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c7917f2fe1e804e9729403406f0eca8");
            return;
        }
        // Both locations are cleared so a copy left in either one cannot make exists report true;
        // a file that is not writable is left in place.
        String fileName = FileNameUtil.toFileName(this.key);
        File file = new File(this.storageDir, fileName);
        if (file.exists() && file.canWrite()) {
            file.delete();
        }
        File file2 = new File(this.cacheDir, fileName);
        if (file2.exists() && file2.canWrite()) {
            file2.delete();
        }
    }

    @Override
    public final FileCache setKey(String str) {
        // Returns this so calls can be chained, as in setKey(k).write(in).
        this.key = str;
        return this;
    }
}
