/*
 * Checks whether a file starts with a zip signature, and extracts a downloaded zip bundle into a
 * version directory beside it, reporting the outcome through UnzipCallback. unzip gets the target
 * directory from getUnzipPath and records it on the DownloadInfo. It then holds the write lock
 * that TemplateManager keeps for the bundle's machId while it writes the entries. Every method
 * first asks PatchProxy whether a patch replaces it and, if so, returns the dispatched result
 * instead of running its own body.
 */
package com.sankuai.waimai.mach.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.manager.BundleHelper;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.download.model.DownloadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Zip包工具类
 */
public final class ZipUtils {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * These are the two four-byte signatures that isZipFile accepts as the first bytes of a file;
     * either one counts as a zip.
     */
    private static byte[] zipLocalHeaderSig = {(byte) 80, (byte) 75, (byte) 3, (byte) 4};
    private static byte[] zipEndRecordSig = {(byte) 80, (byte) 75, (byte) 5, (byte) 6};

    public static boolean isZipFile(File file) {
        // When a patch is registered, the whole check is delegated and its Boolean result is
        // unboxed.
        if (PatchProxy.isSupport(new Object[]{file}, null, quickRedirect, true, "b128d7b3b9366d083586515cfeb2e928", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, null, quickRedirect, true, "b128d7b3b9366d083586515cfeb2e928")).booleanValue();
        }
        boolean isZip;
        if (file.isDirectory()) {
            return false;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] header = new byte[4];
            // A short read, such as from an empty or three-byte file, fails the length test before
            // any signature comparison. A missing or unreadable file lands in the catch and also
            // yields false.
            if (inputStream.read(header, 0, 4) != 4 || (!Arrays.equals(zipLocalHeaderSig, header) && !Arrays.equals(zipEndRecordSig, header))) {
                isZip = false;
                return isZip;
            }
            isZip = true;
            return isZip;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
        }
    }

    /**
     * A null or empty path, a rejected entry and any IO error all go to onFailure. onSuccess runs
     * only after the loop has written every entry, while the lock is still held.
     */
    public static void unzip(File file, DownloadInfo downloadInfo, UnzipCallback unzipCallback) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        if (!PatchProxy.isSupport(new Object[]{file, downloadInfo, unzipCallback}, null, quickRedirect, true, "5cf581ff60b015a226b6d651d9eca0a8", 4611686018427387904L)) {
            ZipFile zipFile = null;
            try {
                String unzipPath = getUnzipPath(file, downloadInfo);
                if (isDebugEnabled()) {
                    new StringBuilder("rawFile=").append(file);
                    new StringBuilder("unzipFilePath=").append(unzipPath);
                }
                if (TextUtils.isEmpty(unzipPath)) {
                    unzipCallback.onFailure(new RuntimeException("文件解压路径无效"));
                    return;
                }
                // The path is stored before extraction starts, so it stays set on the DownloadInfo
                // even if extraction later fails.
                downloadInfo.filePath = unzipPath;
                TemplateManager manager = TemplateManager.getInstance();
                String machId = downloadInfo.getMachId();
                if (PatchProxy.isSupport(new Object[]{machId}, manager, TemplateManager.changeQuickRedirect, false, "aeff7a8dd370fc6eb307d0db96923e66", 4611686018427387904L)) {
                    writeLock = (ReentrantReadWriteLock.WriteLock) PatchProxy.accessDispatch(new Object[]{machId}, manager, TemplateManager.changeQuickRedirect, false, "aeff7a8dd370fc6eb307d0db96923e66");
                } else {
                    // If no lock is registered for this machId, extraction goes ahead without
                    // locking. A lock that is found is released in the finally block, after the
                    // callback has run.
                    ReentrantReadWriteLock reentrantReadWriteLock = manager.downloadLocks.get(machId);
                    if (reentrantReadWriteLock != null) {
                        writeLock = reentrantReadWriteLock.writeLock();
                    }
                }
                if (writeLock != null) {
                    writeLock.lock();
                }
                File file2 = new File(unzipPath);
                if (!file2.exists()) {
                    file2.mkdirs();
                }
                if (isDebugEnabled()) {
                    new StringBuilder("解压缩目录创建成功：path=").append(file2.getAbsolutePath());
                }
                zipFile = new ZipFile(file);
                // The canonical form resolves .. segments and links, so the containment check
                // below compares real locations.
                String targetDirPath = file2.getCanonicalPath();
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry nextElement = entries.nextElement();
                    String name = nextElement.getName();
                    InputStream inputStream = zipFile.getInputStream(nextElement);
                    String entryPath = (file2.getAbsolutePath() + File.separator + name).replaceAll("\\*", "/");
                    // Reject entries that would be written outside the target directory
                    String entryCanonicalPath = new File(entryPath).getCanonicalPath();
                    // For a target /d/b, an entry ../x resolves to /d/x, which neither equals /d/b
                    // nor starts with /d/b plus a separator. The IOException then reaches the
                    // catch and onFailure. Appending the separator also keeps a sibling such as
                    // /d/bx from passing.
                    if (!entryCanonicalPath.equals(targetDirPath) && !entryCanonicalPath.startsWith(targetDirPath + File.separator)) {
                        inputStream.close();
                        throw new IOException("Illegal zip entry: " + name);
                    }
                    // The entry's parent directory is created first so that FileOutputStream can
                    // open the file.
                    File parentDir = new File(entryPath.substring(0, entryPath.lastIndexOf(47)));
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    // This tests the path on disk rather than ZipEntry.isDirectory. Because append
                    // is false, an existing file at the path is overwritten.
                    if (!new File(entryPath).isDirectory()) {
                        FileOutputStream fileOutputStream = new FileOutputStream(entryPath, false);
                        byte[] bArr = new byte[1024];
                        while (true) {
                            int read = inputStream.read(bArr);
                            // A read of zero or less ends the copy, and each chunk written is at
                            // most 1024 bytes.
                            if (read <= 0) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                        inputStream.close();
                        fileOutputStream.close();
                    }
                }
                unzipCallback.onSuccess();
            } catch (Exception e) {
                unzipCallback.onFailure(e);
            } finally {
                // This runs on every path through the try, including the early return for an empty
                // path, where writeLock is still null.
                if (writeLock != null) {
                    writeLock.unlock();
                }
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{file, downloadInfo, unzipCallback}, null, quickRedirect, true, "5cf581ff60b015a226b6d651d9eca0a8");
        }
    }

    /**
     * Returns null when file, downloadInfo or the file's parent is null. For example, /d/pkg.zip
     * gives /d followed by the separator and the bundle's name@version directory.
     */
    public static String getUnzipPath(File file, DownloadInfo downloadInfo) {
        String unzipPath = null;
        if (!PatchProxy.isSupport(new Object[]{file, downloadInfo}, null, quickRedirect, true, "58ae19bba228a291adfdc35112e951e0", 4611686018427387904L)) {
            if (file != null && downloadInfo != null) {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    // The path is built from the parent's string form and BundleHelper's directory
                    // name, so the result is a sibling of the zip file.
                    unzipPath = parentFile + File.separator + BundleHelper.getVersionDirName(downloadInfo.bundleInfo);
                }
            }
            return unzipPath;
        }
        return (String) PatchProxy.accessDispatch(new Object[]{file, downloadInfo}, null, quickRedirect, true, "58ae19bba228a291adfdc35112e951e0");
    }

    /**
     * Reads TemplateManager's logEnabled flag, which gates the debug-only StringBuilder steps in
     * unzip.
     */
    private static boolean isDebugEnabled() {
        if (!PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "7cc254151c455fbe10aa5e9362db6288", 4611686018427387904L)) {
            return TemplateManager.getInstance().logEnabled;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "7cc254151c455fbe10aa5e9362db6288")).booleanValue();
    }

    /**
     * Receives the result of unzip: onFailure with the cause, or onSuccess once every entry is
     * written.
     */
    public interface UnzipCallback {
        void onFailure(Exception exc);

        void onSuccess();
    }
}
