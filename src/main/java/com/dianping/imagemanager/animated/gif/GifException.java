/*
 * Carries a GifError as an IOException and builds its message from the error's description plus an
 * optional detail.
 */
package com.dianping.imagemanager.animated.gif;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class GifException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public GifError error;
    private String detail;
    private static final long serialVersionUID = 13038402904505L;

    @Override
    public final String getMessage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GifException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f5f59cf5417a9e51e953114ed218e65", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f5f59cf5417a9e51e953114ed218e65");
        }
        // With the detail "bad header", the message is the description followed by ": bad header";
        // with no detail, it is the description alone.
        return this.detail == null ? this.error.getDescription() : this.error.getDescription() + ": " + this.detail;
    }
}
