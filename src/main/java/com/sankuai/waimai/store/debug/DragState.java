/*
 * Mutable record of one drag gesture, shared by the touch listener: the raw down point, the window
 * position at down, and whether the touch is still a tap.
 */
package com.sankuai.waimai.store.debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DragState {
    public static ChangeQuickRedirect changeQuickRedirect;
    float downRawY;
    float downRawX;
    float startX;
    float startY;
    boolean moved;

    public DragState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4e7d621606a67080b635dd4e8bc39f32", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4e7d621606a67080b635dd4e8bc39f32");
            return;
        }
        // Starting with moved false means an ACTION_UP that arrives without a prior ACTION_DOWN
        // does not fire a click.
        this.downRawY = 0.0f;
        this.downRawX = 0.0f;
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.moved = false;
    }
}
