/*
 * Receives a verification result as an Object, casts it to Boolean and passes it with the stored
 * PwdFragment to PwdFragment.onBooleanResult, unless PatchProxy reports a replacement for
 * onCallback.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PwdBooleanCallback implements com.meituan.android.yoda.interfaces.VerifyCallback {

    public static ChangeQuickRedirect patchRedirect;
    private final PwdFragment fragment;

    public PwdBooleanCallback(final PwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallback(final Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b23140949488c6701a2ca7128b3edb61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b23140949488c6701a2ca7128b3edb61");
            return;
        }
        // Any non-Boolean value makes this cast throw ClassCastException; a null passes through
        // the cast unchanged.
        PwdFragment.onBooleanResult(fragment, (Boolean) obj);
    }
}
