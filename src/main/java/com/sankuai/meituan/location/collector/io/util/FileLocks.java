/*
 * Takes an exclusive, non-blocking lock on a file and later gives it back. openLock opens a write
 * stream on the file and tries to lock its channel. On success it returns a FileLockHolder that
 * owns both the stream and the lock; on any failure it closes the stream and returns null. The
 * caller keeps the holder and later passes it to releaseLock, which releases the lock and then
 * closes the stream.
 */
package com.sankuai.meituan.location.collector.io.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.utils.LocationLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public final class FileLocks {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns null instead of waiting when the lock is taken. Opening the stream creates the file
     * or truncates it to zero length, so any existing content is lost even when locking then
     * fails.
     */
    public static FileLockHolder openLock(File file) {

        Object[] objects = new Object[]{file};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "43c9723199678079321616abdaf0b693", 4611686018427387904L)) {
            return (FileLockHolder) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "43c9723199678079321616abdaf0b693");
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // tryLock returns null when another process holds the lock, and throws when this JVM
            // already holds an overlapping one. The catch below turns that throw into a null
            // result as well.
            FileLock lock = fos.getChannel().tryLock();
            if (lock != null && lock.isValid()) {
                LocationLog.log("file lock");
                return new FileLockHolder(fos, lock);
            }
        } catch (Exception e) {
            LocationLog.logError(e);
        }
        // the lock was not acquired, so the stream is not handed out and must be closed here
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                LocationLog.logError(e);
            }
        }
        return null;
    }

    public static void releaseLock(FileLockHolder fileLockHolder) {

        Object[] objects = new Object[]{fileLockHolder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "47ab15126a168179d2936772e3977d35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "47ab15126a168179d2936772e3977d35");
            return;
        }
        if (fileLockHolder == null) {
            return;
        }
        // Both steps run only while the lock is still valid. A failure in one step is logged and
        // does not skip the other.
        if (fileLockHolder.lock != null && fileLockHolder.lock.isValid()) {
            try {
                // The lock is released before the stream is closed because a lock whose channel is
                // already closed can no longer be released.
                fileLockHolder.lock.release();
            } catch (IOException e) {
                LocationLog.logError(e);
            }
            try {
                fileLockHolder.stream.close();
            } catch (IOException e) {
                LocationLog.logError(e);
            }
        }
    }

    public static final class FileLockHolder {
        public FileLock lock;
        public FileOutputStream stream;

        public FileLockHolder(FileOutputStream stream, FileLock lock) {
            this.stream = stream;
            this.lock = lock;
        }
    }
}
