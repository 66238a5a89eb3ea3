/*
 * Keeps unused Segments in a singly linked stack shared across the process and guarded by the
 * class lock. take pops one or allocates a new segment when the stack is empty; recycle pushes one
 * back after clearing its pos and limit. Only unlinked segments may be returned, shared ones are
 * dropped, and the pool stops accepting segments once it holds 65536 bytes.
 */
package com.meituan.android.diskcache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 */
public final class SegmentPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 65536 bytes is eight segments of 8192 bytes.
     */
    private static final long MAX_SIZE = 65536L;

    public static Segment pool;
    /**
     * Bytes held by the pool, changed by 8192 on each take and recycle.
     */
    public static long byteCount;

    public static Segment take() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bf4c735d53002c58fe014cdb096d55f1", 4611686018427387904L)) {
            return (Segment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bf4c735d53002c58fe014cdb096d55f1");
        }
        synchronized (SegmentPool.class) {
            // The stack is linked through next only; the taken segment's next is cleared before it
            // is returned.
            if (pool != null) {
                Segment result = pool;
                pool = result.next;
                result.next = null;
                byteCount -= 8192L;
                return result;
            }
        }
        return new Segment();
    }

    public static void recycle(Segment segment) {
        if (PatchProxy.isSupport(new Object[]{segment}, null, changeQuickRedirect, true, "32a7625c51fb6a1d83503d158638108e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{segment}, null, changeQuickRedirect, true, "32a7625c51fb6a1d83503d158638108e");
            return;
        }
        // A segment still linked into a list cannot be pooled; pop clears both links first.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        // A shared array may still be read through another segment, so it is not reused.
        if (segment.shared) return;
        synchronized (SegmentPool.class) {
            // With eight segments pooled, byteCount is 65536 and the next segment is not kept.
            if (byteCount + 8192L > MAX_SIZE) return;
            byteCount += 8192L;
            segment.next = pool;
            // Resetting pos and limit makes the reused segment empty.
            segment.pos = segment.limit = 0;
            pool = segment;
        }
    }
}
