/*
 * Keeps a size-bounded pool of byte arrays for reuse. release() files each array in two lists, one
 * in arrival order and one sorted by length, and acquire() takes the smallest pooled array of at
 * least 1024 bytes or allocates a new one. The pooled total is capped at 1024 bytes, and trim()
 * evicts the oldest arrivals first until the total fits. All three operations synchronize on the
 * pool, so both lists and the running total stay in step.
 */
package com.dianping.networklog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public final class ByteArrayPool {
    public static ChangeQuickRedirect redirect;
    /**
     * Orders arrays by length; lengths are never negative, so the subtraction cannot overflow.
     */
    protected static final Comparator<byte[]> sSizeComparator = new Comparator<byte[]>() {
        @Override
        public final int compare(byte[] first, byte[] second) {
            return first.length - second.length;
        }
    };
    /**
     * Pooled arrays in the order they were released; trim() evicts from the front, so the oldest
     * go first.
     */
    private List<byte[]> buffersInUse;
    /**
     * Sum of the lengths of all pooled arrays, matching the contents of either list.
     */
    private int currentSize;
    private int maxSize;
    /**
     * The same pooled arrays, kept in ascending length so that acquire() meets the smallest fit
     * first.
     */
    private List<byte[]> sortedBuffers;

    public ByteArrayPool(int i) {
        Object[] objArr = {1024};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4822bb69cbe8713abae5c2dffeb13d60", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4822bb69cbe8713abae5c2dffeb13d60");
            return;
        }
        this.buffersInUse = new LinkedList<>();
        this.sortedBuffers = new ArrayList<>(64);
        this.currentSize = 0;
        // The budget is 1024 bytes, and it also bounds the length of any single pooled array (see
        // release()).
        this.maxSize = 1024;
    }

    private synchronized void trim() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0a16cd05bc719dce7b4450a98460a12", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0a16cd05bc719dce7b4450a98460a12");
            return;
        }
        // Evicts until the total fits. For example, while holding one 512-byte array (total 512),
        // releasing a 1024-byte array makes 1536, so the 512 is dropped and the loop stops at
        // 1024.
        while (this.currentSize > this.maxSize) {
            byte[] remove = this.buffersInUse.remove(0);
            this.sortedBuffers.remove(remove);
            this.currentSize += -remove.length;
        }
    }

    public final synchronized void release(byte[] bArr) {
        Object[] objArr = {bArr};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "934f06029450c080d3278a08481d9adb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "934f06029450c080d3278a08481d9adb");
        } else if (bArr != null) {
            // Arrays longer than the budget are not pooled at all, and null is ignored.
            if (bArr.length <= this.maxSize) {
                this.buffersInUse.add(bArr);
                // binarySearch returns -(insertion point) - 1 when no equal length exists. For
                // lengths [256, 1024], a 512-byte array gives -2, which maps to index 1 and yields
                // [256, 512, 1024]. When an equal length exists, its index is returned and the new
                // array goes beside it.
                int binarySearch = Collections.binarySearch(this.sortedBuffers, bArr, sSizeComparator);
                if (binarySearch < 0) {
                    binarySearch = (-binarySearch) - 1;
                }
                this.sortedBuffers.add(binarySearch, bArr);
                this.currentSize += bArr.length;
                // The new array is at most 1024 bytes, so trim() always stops before reaching it;
                // only earlier arrivals are evicted.
                trim();
            }
        }
    }

    public final synchronized byte[] acquire(int i) {
        byte[] bArr;
        Object[] objArr = {Integer.valueOf(1024)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f6bf278cc4614272eca3b2588f73447", 6917529027641081856L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f6bf278cc4614272eca3b2588f73447");
        }
        // Linear scan of the ascending list, so the first match is the smallest array of at least
        // 1024 bytes. Because release() keeps only arrays up to 1024, any match is exactly 1024
        // long.
        int index = 0;
        while (true) {
            if (index >= this.sortedBuffers.size()) {
                // No fit was found, so a fresh zeroed array is allocated; it is not counted in
                // currentSize until it is released.
                bArr = new byte[1024];
                break;
            }
            bArr = this.sortedBuffers.get(index);
            if (bArr.length >= 1024) {
                // A reused array leaves both lists and the total before it is returned, and it
                // keeps whatever bytes it held when released.
                this.currentSize -= bArr.length;
                this.sortedBuffers.remove(index);
                this.buffersInUse.remove(bArr);
                break;
            }
            index++;
        }
        return bArr;
    }
}
