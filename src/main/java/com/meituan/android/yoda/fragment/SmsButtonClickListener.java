/*
 * Routes a view click to SmsFragment.onViewClick with the fragment captured by create. create and
 * onClick each ask PatchProxy first whether a replacement is available through patchRedirect. If
 * one is, they return through accessDispatch without running their own body.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsButtonClickListener implements View.OnClickListener {

    /**
     * Static, shared by every instance and by create.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final SmsFragment fragment;

    /**
     * Private, so instances come only from create.
     */
    private SmsButtonClickListener(final SmsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final SmsFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cc66dd477e7d9c959193a9dfd6f06022", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cc66dd477e7d9c959193a9dfd6f06022");
        }
        return new SmsButtonClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "265ea8acbbf8ea7a381b7624a7cab94c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "265ea8acbbf8ea7a381b7624a7cab94c");
            return;
        }
        // Fragment first, then the clicked view, in the order the static handler takes them.
        SmsFragment.onViewClick(fragment, view);
    }
}
