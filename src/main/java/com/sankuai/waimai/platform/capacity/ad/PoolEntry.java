/*
 * Keeps a small free list of key/value entries so callers can reuse them instead of allocating new
 * ones. obtain pops the head of a static singly linked list, or creates a fresh entry when the
 * list is empty, and recycle wipes an entry and pushes it back while fewer than 10 are pooled.
 * poolHead and poolSize are shared across threads and are read and changed only under poolLock.
 */
package com.sankuai.waimai.platform.capacity.ad;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 对象池，回收的对象保留起来进行复用，池中最多保留10个。
 */
public final class PoolEntry {
    public static ChangeQuickRedirect patchRedirect;
    private static PoolEntry poolHead = null;
    private static final Object poolLock = new Object();
    private static int poolSize = 0;
    public String key;
    /**
     * Links entries inside the pool; obtain sets it to null before handing an entry out.
     */
    public PoolEntry next;
    public String value;

    public static PoolEntry obtain() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4c6f87fa3e088eef8f5006eab549093c", 4611686018427387904L)) {
            return (PoolEntry) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4c6f87fa3e088eef8f5006eab549093c");
        }
        synchronized (poolLock) {
            if (poolHead != null) {
                PoolEntry poolEntry = poolHead;
                poolHead = poolEntry.next;
                poolEntry.next = null;
                poolSize--;
                return poolEntry;
            }
        }
        return new PoolEntry();
    }

    public final void recycle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f80a4cce099f629dc179e000180fe31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f80a4cce099f629dc179e000180fe31");
            return;
        }
        // Fields are cleared before the push, so a reused entry never carries an old key or value;
        // the caller must stop using the entry after recycle, because obtain may hand it out
        // again.
        clearFields();
        synchronized (poolLock) {
            // Once 10 entries are pooled, an extra one is not linked in and is left to garbage
            // collection.
            if (poolSize < 10) {
                this.next = poolHead;
                poolHead = this;
                poolSize++;
            }
        }
    }

    private void clearFields() {
        this.key = null;
        this.value = null;
        this.next = null;
    }
}
