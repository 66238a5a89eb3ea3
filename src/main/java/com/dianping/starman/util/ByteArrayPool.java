package com.dianping.starman.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * A pool of byte[] buffers that can be used by multiple threads.
 * </p>
 */
public final class ByteArrayPool {
    /**
     * 用于按照占用的大小进行排序的一个比较器
     */
    protected static final Comparator<byte[]> sizeComparator = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            // Array lengths are never negative, so this difference cannot overflow.
            return (lhs.length - rhs.length);
        }
    };

    /**
     * 保存着统一的缓存列表本身 This is LRU just by insertion order and thus might store a lot of stuff
     */
    private List<byte[]> lruList;

    /**
     * 用于根据缓存列表中缓存的大小进行排序 This is in order of the size for each buffer
     */
    private List<byte[]> sizeSortedBuffers;

    /**
     * The current total size in bytes of the buffers in the pool
     */
    private int currentSize;

    /**
     * 默认的缓存池大小上限 64kb
     */
    private int sizeLimit = 64 * 1024;

    /**
     * initialize this pool; the size limit is always 64kb
     */
    public ByteArrayPool(int sizeLimit) {
        lruList = new LinkedList<>();
        sizeSortedBuffers = new ArrayList<>(64);
        currentSize = 0;
        this.sizeLimit = 64 * 1024;
    }

    /**
     * retrieve a buffer of at least 64kb
     */
    public synchronized byte[] getBuffer(int len) {
        int bufLen;
        // Buffers are scanned smallest first, so the smallest pooled buffer of at least 65536
        // bytes and at least len bytes is the one reused.
        for (int i = 0; i < sizeSortedBuffers.size(); i++) {
            byte[] buf = sizeSortedBuffers.get(i);
            bufLen = buf.length;
            if (bufLen >= Math.max(len, 64 * 1024)) {
                currentSize -= bufLen;
                // The buffer leaves both lists and the total together, so they stay in step.
                sizeSortedBuffers.remove(i);
                lruList.remove(buf);
                return buf;
            }
        }

        return new byte[Math.max(len, 64 * 1024)];
    }


    public synchronized void returnBuffer(byte[] buf) {
        // Buffers larger than the limit are dropped instead of pooled.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }

        lruList.add(buf);
        // binarySearch returns -(insertion point) - 1 when no equal length exists. For example, -3
        // becomes position 2, which keeps the list sorted by length.
        int pos = Collections.binarySearch(sizeSortedBuffers, buf, sizeComparator);
        if (pos < 0) {
            pos = -pos - 1;
        }
        sizeSortedBuffers.add(pos, buf);
        currentSize += buf.length;
        trimToSize();
    }

    /**
     * Trims the pool to the size limit.
     */
    private synchronized void trimToSize() {
        // The oldest returned buffers go first until the total fits. Two 65536-byte buffers total
        // 131072, so the older one is evicted.
        while (currentSize > sizeLimit) {
            byte[] buf = lruList.remove(0);
            sizeSortedBuffers.remove(buf);
            currentSize -= buf.length;
        }
    }
}
