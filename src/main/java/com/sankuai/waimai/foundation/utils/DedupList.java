/*
 * Keeps a list of distinct elements in the order they were first added. A HashSet gives fast
 * membership checks and an ArrayList keeps the order; each mutating method updates both together,
 * so they hold the same elements. addAll and the adding branch of remove go through the private
 * add, which refuses duplicates, while the removing branch deletes from both collections. Each
 * method first asks PatchProxy whether a redirect is registered for it and, if so, returns the
 * dispatched result instead of running its own body.
 */
package com.sankuai.waimai.foundation.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public final class DedupList<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Membership index for list; contains reads only this set, so it must gain and lose exactly
     * the same elements as list.
     */
    private HashSet<T> set;
    /**
     * Elements in first-insertion order; writing to it directly skips set, so changes should go
     * through this class to keep both in step.
     */
    public ArrayList<T> list;

    public DedupList() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f2cb2c2ccd5df75b8b263d15823a9a19", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f2cb2c2ccd5df75b8b263d15823a9a19");
            return;
        }
        set = new HashSet<>();
        list = new ArrayList<>();
    }

    public final boolean contains(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "d0a704be256f49748c9b72d19b7769c2", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "d0a704be256f49748c9b72d19b7769c2");
        }
        return this.set.contains(t);
    }

    /**
     * shouldAdd 为 true 时添加元素，否则移除元素
     */
    public final boolean remove(T t, boolean shouldAdd) {
        // With shouldAdd true this delegates to add; otherwise it removes t and returns false when
        // t was absent, and an element removed and added again moves to the end of list.
        if (PatchProxy.isSupport(new Object[]{t, Byte.valueOf(shouldAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "97446dfc4e13c15225421a0f17da3d57", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{t, Byte.valueOf(shouldAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "97446dfc4e13c15225421a0f17da3d57");
        } else if (shouldAdd) {
            return add(t);
        } else {
            if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "3c3d904de8d9989f5039ad5b9d72db50", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "3c3d904de8d9989f5039ad5b9d72db50");
            } else if (!contains(t)) {
                return false;
            } else {
                this.set.remove(t);
                // Only one copy of t can be in the list, so removing the first match removes it
                // completely.
                this.list.remove(t);
                return true;
            }
        }
    }

    private boolean add(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "4aa96c354a1be313655ede5bd4f71758", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "4aa96c354a1be313655ede5bd4f71758")).booleanValue();
        } else if (contains(t)) {
            return false;
        } else {
            this.set.add(t);
            this.list.add(t);
            return true;
        }
    }

    public final int addAll(Collection<? extends T> collection) {
        int i = -1;
        if (PatchProxy.isSupport(new Object[]{collection}, this, changeQuickRedirect, false, "d7430baad486d36b312f577038bdf74d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{collection}, this, changeQuickRedirect, false, "d7430baad486d36b312f577038bdf74d")).intValue();
        } else if (collection == null) {
            return -1;
        } else {
            i = 0;
            // Returns -1 for a null collection and otherwise the count of new elements; with list
            // [a], adding [a, b, b] returns 1 and leaves list as [a, b].
            for (T t : collection) {
                if (add(t)) {
                    i++;
                }
            }
            return i;
        }
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "bde9783272a78ab81953a01d8c1d1b20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "bde9783272a78ab81953a01d8c1d1b20");
            return;
        }
        this.set.clear();
        this.list.clear();
    }

    public final int size() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "2e534265c2e516978916de1197630cd3", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "2e534265c2e516978916de1197630cd3")).intValue();
        }
        return this.list.size();
    }
}
