package com.meituan.android.diskcache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;

/**
 * Android 文件缓存
 */
public final class DiskCache {
    /**
     * Each isSupport/accessDispatch pair in this package sends the call to a registered Robust
     * patch when there is one, and then the code below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read side of one cached file, opened by get and released by close.
     */
    public interface Snapshot {
        /**
         * Returns the underlying file {@code InputStream}.
         */
        InputStream getInputStream();

        /**
         * Read the next decimal long. A leading '-' is accepted.
         */
        long readDecimalLong() throws IOException;

        /**
         * Reads the next line as a UTF-8 string.
         */
        String readUtf8Line() throws IOException;

        /**
         * close the stream
         */
        void close() throws IOException;
    }

    /**
     * Bytes reach the file only when a buffer segment fills or flush or close is called; close
     * writes the rest before it releases the stream.
     */
    public interface Editor {
        /**
         * Writes {@code byteCount} bytes from {@code bytes} to this.
         */
        void write(byte[] bytes, int offset, int byteCount) throws IOException;

        /**
         * Encodes the characters as UTF-8 and writes the resulting bytes
         * to this.
         */
        void writeUtf8(String string) throws IOException;

        /**
         * Writes the decimal representation of {@code v} to this writer.
         */
        void writeDecimalLong(long v) throws IOException;

        /**
         * UTF-8 newline
         */
        void writeLine() throws IOException;

        /**
         * Writes all buffered data to the underlying stream, if one exists. Then that stream is flushed.
         */
        void flush() throws IOException;

        /**
         * close the flow
         */
        void close() throws IOException;

        /**
         * Closes the editor and deletes the file.
         */
        void abort() throws IOException;
    }

    private FileCache fileCache;

    public DiskCache(String directory, long maxSize) {
        if (PatchProxy.isSupport(new Object[]{directory, new Long(maxSize)}, this, changeQuickRedirect, false, "9b57fbf3cd59392fe581d907621ce068", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{directory, new Long(maxSize)}, this, changeQuickRedirect, false, "9b57fbf3cd59392fe581d907621ce068");
            return;
        }
        // The cache directory is created here, and created again by later calls if this first
        // attempt fails.
        fileCache = new FileCache(directory, maxSize);
    }

    /**
     * Returns an editor for {@code key}, or null if the file cannot be opened for writing.
     */
    public final Editor edit(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "b69002f73aa366145b0225812c651026", 4611686018427387904L)) {
            return (Editor) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "b69002f73aa366145b0225812c651026");
        }
        // Returns null when the file cannot be created or opened.
        return fileCache.edit(key);
    }

    /**
     * Returns a snapshot for {@code key}, or null if it doesn't exist or is unreadable.
     */
    public final Snapshot get(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "10fb098bf18e8fea0188bd0cb0f69c40", 4611686018427387904L)) {
            return (Snapshot) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "10fb098bf18e8fea0188bd0cb0f69c40");
        }
        // Returns null when no file exists for the key.
        return fileCache.get(key);
    }
}
