/*
 * A ColorDrawable whose intrinsic width and height are the sizes given at construction, so a view
 * that wraps its content measures to that box.
 */
package com.sankuai.waimai.dyres.runtime;

import android.graphics.drawable.ColorDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlaceholderDrawable extends ColorDrawable {
    public static ChangeQuickRedirect changeRedirect;
    private int height;
    private int width;

    public PlaceholderDrawable(int w, int h) {
        Object[] objArr = {Integer.valueOf(w), Integer.valueOf(h)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e7aac7d86070fbf8d7a82d6c7aa7764", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e7aac7d86070fbf8d7a82d6c7aa7764");
            return;
        }
        // Negative inputs are clamped to 0, e.g. (-5, 40) yields an intrinsic size of 0 by 40;
        // other values pass through unchanged.
        this.width = w < 0 ? 0 : w;
        this.height = h < 0 ? 0 : h;
    }

    @Override // android.graphics.drawable.ColorDrawable, android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        // Overrides ColorDrawable, which would otherwise report -1 (no intrinsic size), so layout
        // reads the stored width instead.
        return this.width;
    }

    @Override // android.graphics.drawable.ColorDrawable, android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return this.height;
    }
}
