/*
 * Receives a verification result as an Object, casts it to String and passes it with the stored
 * PwdFragment to PwdFragment.onStringResult, unless PatchProxy reports a replacement for
 * onCallback.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PwdStringCallback implements com.meituan.android.yoda.interfaces.VerifyCallback {

    public static ChangeQuickRedirect patchRedirect;
    private final PwdFragment fragment;

    public PwdStringCallback(final PwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallback(final Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "198cdab8948cbdaaa52befdb9639cba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "198cdab8948cbdaaa52befdb9639cba3");
            return;
        }
        // A non-String value throws ClassCastException here; null passes the cast and reaches
        // onStringResult as null.
        PwdFragment.onStringResult(fragment, (String) obj);
    }
}
