/*
 * Reacts to an OtherTypeListener event by calling SmsFragment.resetSendState on the fragment given
 * to the constructor, unless PatchProxy reports a replacement for onEvent.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsResendCallback implements com.meituan.android.yoda.interfaces.OtherTypeListener {

    public static ChangeQuickRedirect patchRedirect;
    private final SmsFragment fragment;

    /**
     * Built directly with new, so no patch check runs at construction, only in onEvent.
     */
    public SmsResendCallback(final SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c66e82d9aafcf1394cef8c80f63ffc48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c66e82d9aafcf1394cef8c80f63ffc48");
            return;
        }
        SmsFragment.resetSendState(fragment);
    }
}
