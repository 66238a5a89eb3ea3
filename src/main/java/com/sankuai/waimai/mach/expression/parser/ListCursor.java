/*
 * Walks a list front to back for the expression parser: peek returns the element at the current
 * position without moving, and next returns that same element and then steps past it. Running off
 * the end yields null rather than an exception, so callers detect exhaustion by testing for null.
 */
package com.sankuai.waimai.mach.expression.parser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import javax.annotation.Nullable;

public final class ListCursor<E> {
    public static ChangeQuickRedirect patchRedirect;
    public List<E> items;
    /**
     * Index of the next element to hand out; starts at 0 and only grows, by one per non-null next
     * call.
     */
    public int position;

    public ListCursor(List<E> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10c87eed36a68734c0573814f490a6be", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "10c87eed36a68734c0573814f490a6be");
            return;
        }
        this.position = 0;
        this.items = list;
    }

    @Nullable
    public final E next() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f866363ce4e6309039ed2dc7ad1204ac", 4611686018427387904L)) {
            return (E) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f866363ce4e6309039ed2dc7ad1204ac");
        }
        E peek = peek();
        // A null element inside the list reads the same as the end and is never stepped past, so
        // the cursor stays on it.
        if (peek != null) {
            this.position++;
        }
        return peek;
    }

    @Nullable
    public final E peek() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "462dedd16469f935a505e6dcc5f0a516", 4611686018427387904L)) {
            return (E) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "462dedd16469f935a505e6dcc5f0a516");
        }
        if (this.position >= this.items.size()) {
            return null;
        }
        return this.items.get(this.position);
    }
}
