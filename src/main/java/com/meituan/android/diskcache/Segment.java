/*
 * Holds a byte range inside a byte array, with pos as the next byte to read and limit as the next
 * free slot, linked to its neighbours in a circular doubly linked list. New segments own a fresh
 * 8192-byte array; a copy shares the array of another segment, and both are then marked shared.
 * pop and push keep the ring consistent, and pop clears the removed segment's links, which
 * SegmentPool.recycle requires.
 */
package com.meituan.android.diskcache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A single segment of a buffer
 */
public final class Segment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing array; 8192 bytes for segments made by the public no-arg constructor.
     */
    public byte[] data;
    public int pos;
    public int limit;
    /**
     * True only for a segment that allocated its own array.
     */
    public boolean owner;
    /**
     * True when another segment may reference the same array; SegmentPool does not recycle such
     * segments.
     */
    public boolean shared;
    public Segment next;
    public Segment prev;

    public Segment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccc7c4fe56efdbd23b491118c6ebc976", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccc7c4fe56efdbd23b491118c6ebc976");
            return;
        }
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment(Segment other) {
        // Copies pos and limit, so the new segment starts reading where the original stands, over
        // the same array.
        this(other.data, other.pos, other.limit);
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, "887d890f2cce9dd4babbeabcbfb16a42", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, "887d890f2cce9dd4babbeabcbfb16a42");
            return;
        }
        // The original is marked shared too, since its array is now referenced by two segments.
        other.shared = true;
    }

    private Segment(byte[] data, int pos, int limit) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(pos), new Integer(limit)}, this, changeQuickRedirect, false, "2c2c45b44ed1b568a8da55fd492efe21", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(pos), new Integer(limit)}, this, changeQuickRedirect, false, "2c2c45b44ed1b568a8da55fd492efe21");
            return;
        }
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owner = false;
        this.shared = true;
    }

    /**
     * Removes this segment from the linked list and returns its successor, or null if the list is now empty
     */
    public final Segment pop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "544bc401cfd6be738baf8b6b9adfedde", 4611686018427387904L)) {
            return (Segment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "544bc401cfd6be738baf8b6b9adfedde");
        }
        // In a ring of one, next is this segment itself, so null signals that the list is now
        // empty.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        // Clearing both links lets SegmentPool.recycle accept the segment.
        next = null;
        prev = null;
        return result;
    }

    /**
     * Inserts {@code segment} after this segment in the linked list and returns it
     */
    public final Segment push(Segment segment) {
        if (PatchProxy.isSupport(new Object[]{segment}, this, changeQuickRedirect, false, "2b222f4596568eda72de000348446ba5", 4611686018427387904L)) {
            return (Segment) PatchProxy.accessDispatch(new Object[]{segment}, this, changeQuickRedirect, false, "2b222f4596568eda72de000348446ba5");
        }
        // Requires this segment to be in a ring, since next is dereferenced; a lone segment has to
        // point next and prev at itself first.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
