/*
 * Pairs an int with the wall-clock time it was last set to a nonzero value. setValue keeps the two
 * in step, so writing the package-visible field directly leaves updateTime stale.
 */
package com.sankuai.xm.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TimestampedValue {
    public static ChangeQuickRedirect patchRedirect;
    int value;
    public long updateTime;

    public final void setValue(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "93a2a3a7d0cb35db33de7737d44ad362", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "93a2a3a7d0cb35db33de7737d44ad362");
            return;
        }
        this.value = i;
        // A zero value clears the timestamp
        if (this.value == 0) {
            this.updateTime = 0L;
        } else {
            // Milliseconds since the epoch; each nonzero set refreshes it, even when the value is
            // unchanged.
            this.updateTime = System.currentTimeMillis();
        }
    }
}
