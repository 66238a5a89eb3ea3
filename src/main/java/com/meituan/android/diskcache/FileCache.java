/*
 * Maps each key to a file of that name inside one directory, which is created on first use, and
 * hands out a FileEditor to write that file or a FileSnapshot to read it. An editor stages bytes
 * in a Buffer of Segments and writes whole segments to the file as they fill, leaving a partial
 * tail until flush or close. A snapshot pulls the file into its Buffer in 8192-byte reads, only as
 * far as the current parse needs, and parses from there. Each editor and snapshot owns its own
 * stream and buffer, and once closed its other calls throw IllegalStateException. Most methods
 * start with a PatchProxy check; when it reports a redirect, the dispatched call replaces the rest
 * of that method.
 */
package com.meituan.android.diskcache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件缓存对象
 */
public final class FileCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Directory that holds one file per key; a file's path is this directory, the platform
     * separator, then the key.
     */
    private File directory;
    /**
     * Stored from the constructor; none of the shown methods read it.
     */
    private long maxSize;
    /**
     * Becomes true once the directory is known to exist; it stays false when mkdirs fails, so the
     * next edit or get tries again.
     */
    private boolean initialized;

    public FileCache(String directory, long maxSize) {
        if (PatchProxy.isSupport(new Object[]{directory, new Long(maxSize)}, this, changeQuickRedirect, false, "ad582c9632ae9c57a74bb60e8a93643c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{directory, new Long(maxSize)}, this, changeQuickRedirect, false, "ad582c9632ae9c57a74bb60e8a93643c");
            return;
        }
        initialized = false;
        this.directory = new File(directory);
        this.maxSize = maxSize;
        // Tries to create the directory at construction, so a cache whose directory can be made is
        // ready before the first edit or get.
        ensureDirectory();
    }

    /**
     * check directory
     */
    private void ensureDirectory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e605f8bd2f21e92b72d8615a3e4886ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e605f8bd2f21e92b72d8615a3e4886ce");
            return;
        }
        // After one success this check is skipped, so a directory removed later is not recreated
        // here.
        if (!initialized) {
            if (!directory.exists()) {
                // mkdirs returns false when it cannot create the directory, leaving initialized
                // false for a retry.
                initialized = directory.mkdirs();
            } else {
                initialized = true;
            }
        }
    }

    /**
     * @param key 需要操作的文件名
     * @return 成功则返回DiskCache的Editor对象
     */
    public final DiskCache.Editor edit(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "140528dc8f7460158ab16a2afe847803", 4611686018427387904L)) {
            return (DiskCache.Editor) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "140528dc8f7460158ab16a2afe847803");
        }
        try {
            // Only retries directory creation; it does not stop the open below from being
            // attempted when creation failed.
            ensureDirectory();
            // Creating or opening the file can throw IOException, which is printed and turned into
            // a null editor.
            return new FileEditor(directory.getAbsolutePath(), key);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param key 需要读取的文件名
     * @return 成功则返回DiskCache的Snapshot对象
     */
    public final DiskCache.Snapshot get(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "ead04cd9573a88af4eb9262ffc04f07f", 4611686018427387904L)) {
            return (DiskCache.Snapshot) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "ead04cd9573a88af4eb9262ffc04f07f");
        }
        try {
            ensureDirectory();
            // Any exception is swallowed here, so a key with no file (FileInputStream throws
            // FileNotFoundException) or an unreadable file returns null.
            return new FileSnapshot(directory.getAbsolutePath(), key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes pass through a segment Buffer and go to the file in whole segments, or in full on
     * flush or close.
     */
    public static final class FileEditor implements DiskCache.Editor {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set by close; write, flush and the other writers throw IllegalStateException once it is
         * true.
         */
        private boolean closed;
        private String directory;
        private String key;
        private FileOutputStream fileStream;
        /**
         * Holds bytes accepted by the write methods but not yet passed to fileStream.
         */
        private Buffer buffer;

        public FileEditor(String directory, String key) throws IOException {
            if (PatchProxy.isSupport(new Object[]{directory, key}, this, changeQuickRedirect, false, "7eebea6082c6381a47b00058522fe291", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{directory, key}, this, changeQuickRedirect, false, "7eebea6082c6381a47b00058522fe291");
                return;
            }
            buffer = new Buffer();
            closed = false;
            this.directory = directory;
            this.key = key;
            // createNewFile is only called when the file is absent; its result is not checked and
            // the open below decides success.
            File file = new File(this.directory + File.separator + this.key);
            if (!file.exists()) {
                file.createNewFile();
            }
            // A FileOutputStream opened without append truncates an existing file, so each edit
            // replaces the key's previous content.
            fileStream = new FileOutputStream(this.directory + File.separator + this.key);
        }

        /**
         * Writes {@code byteCount} bytes from {@code bytes} to this.
         */
        @Override
        public final void write(byte[] bytes, int offset, int byteCount) throws IOException {
            if (PatchProxy.isSupport(new Object[]{bytes, offset, byteCount}, this, changeQuickRedirect, false, "68afeba07b105fb344371a5a2948c227", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{bytes, offset, byteCount}, this, changeQuickRedirect, false, "68afeba07b105fb344371a5a2948c227");
                return;
            }
            // Rejects writes after close, before any bytes enter the buffer.
            if (closed) {
                throw new IllegalStateException("closed");
            }
            buffer.write(bytes, offset, byteCount);
            // Only full segments are written now; a partly filled tail stays in memory until flush,
            // close or the next write fills it.
            emitCompleteSegments();
        }

        /**
         * Encodes the characters as UTF-8 and writes the resulting bytes
         * to this.
         */
        @Override
        public final void writeUtf8(String string) throws IOException {
            if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, "55525c788a8cb3820ae038207c4225f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, "55525c788a8cb3820ae038207c4225f0");
                return;
            }
            if (closed) {
                throw new IllegalStateException("closed");
            }
            buffer.writeUtf8(string);
            // Same flow as write: encode into the buffer, then move any filled segments to the
            // file.
            emitCompleteSegments();
        }

        /**
         * Writes the decimal representation of {@code v} to this writer.
         */
        @Override
        public final void writeDecimalLong(long v) throws IOException {
            if (PatchProxy.isSupport(new Object[]{new Long(v)}, this, changeQuickRedirect, false, "24e7c6a341ab311f1c9e83b00c409973", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(v)}, this, changeQuickRedirect, false, "24e7c6a341ab311f1c9e83b00c409973");
                return;
            }
            if (closed) {
                throw new IllegalStateException("closed");
            }
            buffer.writeDecimalLong(v);
            // The digits go through the buffer like other writes, so a long written here lands in
            // the file in order with the surrounding text.
            emitCompleteSegments();
        }

        /**
         * UTF-8 newline
         */
        @Override
        public final void writeLine() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "336a987118340db5e2bc0f0671d75e14", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "336a987118340db5e2bc0f0671d75e14");
                return;
            }
            // Goes through writeUtf8, so the closed check and segment emission apply to the
            // newline too.
            writeUtf8("\n");
        }

        /**
         * Writes all buffered data to the underlying stream, if one exists. Then that stream is flushed.
         */
        @Override
        public final void flush() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ddb46cbe39ad31125280c9633e7cceb4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ddb46cbe39ad31125280c9633e7cceb4");
                return;
            }
            if (closed) {
                throw new IllegalStateException("closed");
            }
            // Unlike emitCompleteSegments, this moves every buffered byte, including a partly
            // filled last segment.
            if (buffer.size > 0) {
                writeBuffer(buffer, buffer.size);
            }
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16fcbc4fdb3bfbb08e2b57d06240b5ff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16fcbc4fdb3bfbb08e2b57d06240b5ff");
                return;
            }
            // Pushes bytes already handed to the stream on to the file.
            fileStream.flush();
        }

        /**
         * close the flow
         */
        @Override
        public final void close() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e62a83184a4065a68f689c2a57f90be", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e62a83184a4065a68f689c2a57f90be");
                return;
            }
            // A second close returns at once, so close can be called again after abort or an
            // earlier close.
            if (closed) {
                return;
            }
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5c75ffd5d003b2f815b66136daab0f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5c75ffd5d003b2f815b66136daab0f0");
            } else {
                // The finally block closes the stream even when writing the remaining bytes
                // throws.
                try {
                    if (buffer.size > 0) {
                        writeBuffer(buffer, buffer.size);
                    }
                } finally {
                    fileStream.close();
                }
            }
            // Marking closed last means the buffered tail has been written before later calls are
            // refused.
            closed = true;
        }

        /**
         * Closes the editor and deletes the file.
         */
        @Override
        public final void abort() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e4680a852dcc3403e12e15fa779bd41", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e4680a852dcc3403e12e15fa779bd41");
                return;
            }
            // Closing first writes and releases the stream, so the delete below acts on a file no
            // longer held open by this editor.
            close();
            File file = new File(directory + File.separator + key);
            // Throws only when delete fails and the file is still there; a file that vanished on
            // its own counts as removed.
            if (file.exists() && !file.delete() && file.exists()) {
                throw new IOException("DiskCache Editor failed to clean date");
            }
        }

        /**
         * emit complete segments
         */
        private void emitCompleteSegments() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fcac3a2155874df55c4792090aced1a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fcac3a2155874df55c4792090aced1a");
                return;
            }
            if (closed) {
                throw new IllegalStateException("closed");
            }
            // Counts only bytes in completely filled segments; a write of 100 bytes into an empty
            // buffer gives 0 here and nothing reaches the file yet.
            long byteCount = buffer.completeSegmentByteCount();
            if (byteCount > 0) {
                // Writes those bytes in order from the head, leaving the partial tail in the
                // buffer.
                writeBuffer(buffer, byteCount);
            }
        }

        /**
         * Writes {@code byteCount} bytes from {@code source} to the file, removing them from {@code source}.
         */
        private void writeBuffer(Buffer source, long byteCount) throws IOException {
            if (PatchProxy.isSupport(new Object[]{source, new Long(byteCount)}, this, changeQuickRedirect, false, "955d247fb5108a0e698f84e15407b2b2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{source, new Long(byteCount)}, this, changeQuickRedirect, false, "955d247fb5108a0e698f84e15407b2b2");
                return;
            }
            // Throws ArrayIndexOutOfBoundsException when asked for more bytes than the buffer
            // holds, before any byte is written.
            Util.checkOffsetAndCount(source.size, 0, byteCount);
            while (byteCount > 0) {
                Segment head = source.head;
                // Copies at most the unread part of the head segment; for byteCount 10000 with a
                // full 8192-byte head, the first pass writes 8192 and the second writes 1808 from
                // the next segment.
                int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                fileStream.write(head.data, head.pos, toCopy);

                // Advancing pos, byteCount and size together keeps the buffer's size equal to the
                // bytes still unread across its segments.
                head.pos += toCopy;
                byteCount -= toCopy;
                source.size -= toCopy;

                // A fully read head is unlinked, the next segment becomes head, and the emptied
                // one goes back to SegmentPool for reuse.
                if (head.pos == head.limit) {
                    source.head = head.pop();
                    SegmentPool.recycle(head);
                }
            }
        }
    }

    public static final class FileSnapshot implements DiskCache.Snapshot {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean closed;
        private String directory;
        private String key;
        private FileInputStream fileStream;
        private Buffer buffer;

        public FileSnapshot(String directory, String key) throws IOException {
            if (PatchProxy.isSupport(new Object[]{directory, key}, this, changeQuickRedirect, false, "58e107beaaed9dd4c5ba3605950a6d55", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{directory, key}, this, changeQuickRedirect, false, "58e107beaaed9dd4c5ba3605950a6d55");
                return;
            }
            // Read-ahead buffer: bytes are read from the file into it and the parse methods
            // consume from its front.
            this.buffer = new Buffer();
            closed = false;
            this.directory = directory;
            this.key = key;
            // FileInputStream throws when the file is missing or cannot be opened; FileCache.get
            // turns that into null.
            fileStream = new FileInputStream(new File(this.directory + File.separator + this.key));
        }

        /**
         * Returns the underlying file {@code InputStream}.
         */
        @Override
        public final InputStream getInputStream() {
            // Bytes already pulled into the buffer by readDecimalLong or readUtf8Line are not
            // returned again by this raw stream.
            return fileStream;
        }

        /**
         * Read the next decimal long. A leading '-' is accepted.
         */
        @Override
        public final long readDecimalLong() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "210fc25afdbdf7aee20165c08d6fc5bb", 4611686018427387904L)) {
                return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "210fc25afdbdf7aee20165c08d6fc5bb");
            }
            // 保证至少有一个字节可读
            if (PatchProxy.isSupport(new Object[]{1}, this, changeQuickRedirect, false, "fd370727fe9626c674518e2fd708ddeb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{1}, this, changeQuickRedirect, false, "fd370727fe9626c674518e2fd708ddeb");
            } else {
                // An empty rest of file ends the read with EOFException before any parsing.
                if (!request(1)) {
                    throw new EOFException();
                }
            }

            // 解析数字
            int pos = 0;
            // Scans byte by byte, loading more file data as needed, until a byte that ends the
            // number or the end of file, so all digits are in the buffer before parsing; for
            // "-42\n" it stops at pos 3 on the newline.
            while (true) {
                if (!request(pos + 1)) {
                    break;
                }
                byte b = buffer.getByte(pos);
                // A '-' is accepted only at pos 0; any other non-digit ends the scan, and at pos 0
                // it is a format error.
                if ((b < '0' || b > '9') && !(pos == 0 && b == '-')) {
                    if (pos == 0) {
                        // The offending byte is shown in hex, for example 0x61 for 'a'.
                        throw new NumberFormatException(String.format("Expected leading [0-9] or '-' character but was %#x", b));
                    }
                    break;
                }
                pos++;
            }
            // Parsing is left to the buffer, which now holds the whole number and the byte after
            // it when one exists.
            return buffer.readDecimalLong();
        }

        /**
         * Reads the next line as a UTF-8 string.
         */
        @Override
        public final String readUtf8Line() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "250e415ab9304d1a8691bb270f6560ae", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "250e415ab9304d1a8691bb270f6560ae");
            }
            long newline;
            if (PatchProxy.isSupport(new Object[]{(byte) 10}, this, changeQuickRedirect, false, "6e7e468b6226e951b945ab48f21f3aec", 4611686018427387904L)) {
                newline = (Long) PatchProxy.accessDispatch(new Object[]{(byte) 10}, this, changeQuickRedirect, false, "6e7e468b6226e951b945ab48f21f3aec");
            } else {
                // Searches for '\n' (byte 10) from the start of the buffer, reading more of the
                // file until it is found or the file ends.
                newline = indexOf((byte) 10, 0L);
            }

            // With no newline before end of file, the message carries the buffer size and up to
            // its first 32 bytes; the buffer itself is left unread.
            if (newline == -1L) {
                Buffer data = new Buffer();
                buffer.copyTo(data, 0, Math.min(32, buffer.size));
                throw new EOFException("\\n not found: size=" + buffer.size
                        + " content=" + new String(data.readByteArray()).toString()
                        + "\u2026");
            }

            // Read up to the newline, dropping a preceding '\r' as well.
            if (PatchProxy.isSupport(new Object[]{new Long(newline)}, buffer, Buffer.changeQuickRedirect, false, "531b4a7b88a0ab53a0562f7402df85df", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{new Long(newline)}, buffer, Buffer.changeQuickRedirect, false, "531b4a7b88a0ab53a0562f7402df85df");
            }
            // For "ab\r\n", newline is 3 and the byte at 2 is '\r', so "ab" is returned and two
            // bytes are skipped; for "ab\n", newline is 2, "ab" is read and one byte skipped.
            if (newline > 0L) {
                long end = newline - 1L;
                if (buffer.getByte(end) == '\r') {
                    // The terminator is not part of the returned line; reading end bytes and
                    // skipping two drops both '\r' and '\n'.
                    String line = buffer.readUtf8(end);
                    buffer.skip(2L);
                    return line;
                }
            }
            // A newline at index 0 gives an empty line.
            String line = buffer.readUtf8(newline);
            buffer.skip(1L);
            return line;
        }

        /**
         * close the stream
         */
        @Override
        public final void close() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5af94bcd573a8a2bf7d0feabe361d8f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5af94bcd573a8a2bf7d0feabe361d8f");
                return;
            }
            if (closed) {
                return;
            }
            // Set before closing the stream, so a failing close still leaves the snapshot marked
            // closed and a later close returns early.
            closed = true;
            fileStream.close();
            // Discard all buffered data.
            if (PatchProxy.isSupport(new Object[0], buffer, Buffer.changeQuickRedirect, false, "8bcc4e97e9c6f2178c8bb2f163b2316a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], buffer, Buffer.changeQuickRedirect, false, "8bcc4e97e9c6f2178c8bb2f163b2316a");
                return;
            }
            try {
                // Skipping exactly the current size cannot run past the end, so an EOFException
                // here is turned into an AssertionError.
                buffer.skip(buffer.size);
            } catch (EOFException e) {
                throw new AssertionError(e);
            }
        }

        private long indexOf(byte b, long fromIndex) throws IOException {
            if (PatchProxy.isSupport(new Object[]{b, new Long(0L)}, this, changeQuickRedirect, false, "df0417b81623d2bd99c78d04fc94b70d", 4611686018427387904L)) {
                return (Long) PatchProxy.accessDispatch(new Object[]{b, new Long(0L)}, this, changeQuickRedirect, false, "df0417b81623d2bd99c78d04fc94b70d");
            }
            if (closed) {
                throw new IllegalStateException("closed");
            }
            // Each pass searches what the buffer holds, then appends up to 8192 more bytes from
            // the file and searches again.
            while (true) {
                long result = buffer.indexOf(b, fromIndex);
                if (result != -1) {
                    return result;
                }

                long lastBufferSize = buffer.size;
                byte[] data = new byte[8192];
                int count = fileStream.read(data, 0, 8192);
                // End of file with no match returns -1, and bytes read so far stay in the buffer
                // for later reads.
                if (count == -1) {
                    return -1L;
                }
                buffer.write(data, 0, count);
                // Starts the next search where the previous buffer ended, so bytes already
                // searched are not scanned twice; with fromIndex 0 and a 100-byte buffer, the next
                // search starts at 100.
                fromIndex = Math.max(fromIndex, lastBufferSize);
            }
        }

        private boolean request(long byteCount) throws IOException {
            if (PatchProxy.isSupport(new Object[]{new Long(byteCount)}, this, changeQuickRedirect, false, "2405a2eaf8c6552ae919265a37128a67", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(byteCount)}, this, changeQuickRedirect, false, "2405a2eaf8c6552ae919265a37128a67");
            }
            // A negative count is rejected; a count of 0 returns true without reading.
            if (byteCount < 0) {
                throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            }
            if (closed) {
                throw new IllegalStateException("closed");
            }
            // Reads in chunks of up to 8192 bytes until the buffer holds byteCount bytes; one read
            // may bring in more than was asked for.
            while (buffer.size < byteCount) {
                byte[] data = new byte[8192];
                int count = fileStream.read(data, 0, 8192);
                // False means the file ended first; what was read stays buffered.
                if (count == -1) {
                    return false;
                }
                buffer.write(data, 0, count);
            }
            return true;
        }
    }
}
