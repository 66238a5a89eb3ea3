/*
 * Wraps one Bitmap as an IconProvider: the constructor stores it, and getHandle and createBitmap
 * both hand back that same object.
 */
package com.meituan.qcs.android.map.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapDescriptorImpl implements IconProvider {
    public static ChangeQuickRedirect patchRedirect;
    private Bitmap bitmap;

    @Override // com.meituan.qcs.android.map.interfaces.IconProvider
    public final <T> T getHandle() {
        // Unchecked cast: the Bitmap comes back as whatever T the caller asks for, so a caller
        // expecting another type gets a ClassCastException where it uses the result.
        return (T) this.bitmap;
    }

    @Override // com.meituan.qcs.android.map.interfaces.IconProvider
    public final Bitmap createBitmap(Context context) {
        // The context is ignored and no new bitmap is made.
        return this.bitmap;
    }

    public BitmapDescriptorImpl(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy takes the call through patchRedirect, the bitmap field is left null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "edbfaf05f293919e1adf86a9780f6ff0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "edbfaf05f293919e1adf86a9780f6ff0");
            return;
        }
        this.bitmap = bitmap;
    }
}
