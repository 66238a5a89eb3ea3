/*
 * Reacts to an OtherTypeListener event by calling SmsFragment.clearInputFocus on the fragment
 * given to the constructor, unless PatchProxy reports a replacement for onEvent.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFinishCallback implements com.meituan.android.yoda.interfaces.OtherTypeListener {

    public static ChangeQuickRedirect patchRedirect;
    private final SmsFragment fragment;

    /**
     * Built directly with new; no factory or patch check guards construction.
     */
    public SmsFinishCallback(final SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent() {
        // onEvent has no arguments, so the patch check gets an empty array.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ddd53f648ed64ef1bbccdf45cdcc93e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ddd53f648ed64ef1bbccdf45cdcc93e1");
            return;
        }
        SmsFragment.clearInputFocus(fragment);
    }
}
