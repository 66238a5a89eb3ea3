/*
 * Receives a result as an Object, casts it to String and passes it with the stored SmsFragment to
 * SmsFragment.setSendButtonText, unless PatchProxy reports a replacement for onCallback.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsStringCallback implements com.meituan.android.yoda.interfaces.VerifyCallback {

    public static ChangeQuickRedirect patchRedirect;
    private final SmsFragment fragment;

    public SmsStringCallback(final SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallback(final Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ce1f7395252c0fde0d29e6be994fcea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ce1f7395252c0fde0d29e6be994fcea");
            return;
        }
        // Any non-String value makes the cast throw ClassCastException; null passes through to
        // setSendButtonText.
        SmsFragment.setSendButtonText(fragment, (String) obj);
    }
}
