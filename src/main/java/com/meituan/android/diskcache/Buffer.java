package com.meituan.android.diskcache;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.EOFException;

/**
 * Bytes in a circular list of pooled segments: written at the tail, read from the head. The file
 * cache's editor and snapshot keep their pending and read-ahead bytes in one.
 */
public final class Buffer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Segment head;
    public long size;

    /**
     * The tail segment, or a new one after it when fewer than minimumCapacity bytes fit there.
     */
    private Segment writableSegment(int minimumCapacity) {
        if (head == null) {
            head = SegmentPool.take();
            head.next = head;
            head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        if (tail.limit + minimumCapacity > tail.data.length || !tail.owner) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        Util.checkOffsetAndCount(source.length, offset, byteCount);
        int end = offset + byteCount;
        while (offset < end) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, tail.data.length - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public Buffer writeUtf8(String string) {
        byte[] bytes = string.getBytes(Util.UTF8);
        return write(bytes, 0, bytes.length);
    }

    public Buffer writeDecimalLong(long v) {
        return writeUtf8(Long.toString(v));
    }

    /**
     * The bytes in full segments: the tail's bytes don't count while it can still take more.
     */
    public long completeSegmentByteCount() {
        if (size == 0) {
            return 0;
        }
        Segment tail = head.prev;
        if (tail.limit < tail.data.length && tail.owner) {
            return size - (tail.limit - tail.pos);
        }
        return size;
    }

    public byte getByte(long pos) {
        Util.checkOffsetAndCount(size, pos, 1);
        Segment s = head;
        while (pos >= s.limit - s.pos) {
            pos -= s.limit - s.pos;
            s = s.next;
        }
        return s.data[s.pos + (int) pos];
    }

    /**
     * The index of the first byte b at or after fromIndex, or -1.
     */
    public long indexOf(byte b, long fromIndex) {
        if (fromIndex < 0) {
            throw new IllegalArgumentException("fromIndex < 0");
        }
        for (long i = fromIndex; i < size; i++) {
            if (getByte(i) == b) {
                return i;
            }
        }
        return -1L;
    }

    public void skip(long byteCount) throws EOFException {
        while (byteCount > 0) {
            if (head == null) {
                throw new EOFException();
            }
            int toSkip = (int) Math.min(byteCount, head.limit - head.pos);
            size -= toSkip;
            byteCount -= toSkip;
            head.pos += toSkip;
            if (head.pos == head.limit) {
                Segment done = head;
                head = done.pop();
                SegmentPool.recycle(done);
            }
        }
    }

    public byte[] readByteArray(long byteCount) throws EOFException {
        Util.checkOffsetAndCount(size, 0, byteCount);
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            int toCopy = Math.min(result.length - offset, head.limit - head.pos);
            System.arraycopy(head.data, head.pos, result, offset, toCopy);
            offset += toCopy;
            skip(toCopy);
        }
        return result;
    }

    public byte[] readByteArray() {
        try {
            return readByteArray(size);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    public String readUtf8(long byteCount) throws EOFException {
        return new String(readByteArray(byteCount), Util.UTF8);
    }

    /**
     * Reads a decimal number (a leading '-' allowed) from the head, up to the first other byte.
     */
    public long readDecimalLong() {
        if (size == 0) {
            throw new IllegalStateException("size == 0");
        }
        boolean negative = false;
        long value = 0;
        int seen = 0;
        while (seen < size) {
            byte b = getByte(seen);
            if (b >= '0' && b <= '9') {
                int digit = b - '0';
                if (value > (Long.MAX_VALUE - digit) / 10) {
                    throw new NumberFormatException("Number too large");
                }
                value = value * 10 + digit;
            } else if (b == '-' && seen == 0) {
                negative = true;
            } else {
                break;
            }
            seen++;
        }
        if (seen == 0 || (negative && seen == 1)) {
            throw new NumberFormatException(seen < size
                    ? String.format("Expected leading [0-9] or '-' character but was %#x", getByte(seen))
                    : "Expected a digit after '-'");
        }
        try {
            skip(seen);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
        return negative ? -value : value;
    }

    /**
     * Copies byteCount bytes from offset into out, leaving this buffer as it is.
     */
    public Buffer copyTo(Buffer out, long offset, long byteCount) {
        Util.checkOffsetAndCount(size, offset, byteCount);
        for (long i = offset; i < offset + byteCount; i++) {
            out.write(new byte[]{getByte(i)}, 0, 1);
        }
        return this;
    }
}
