/*
 * Dialog button listener holding an android.webkit SslErrorHandler, which it hands, together with
 * the click's dialog and button index, to UserUnlockFragment$1.onCancelClicked. create() fixes the
 * handler for the listener's lifetime. onClick() adds only a patch check in front of that call.
 */
package com.meituan.passport;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SslCancelClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SslErrorHandler handler;

    private SslCancelClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    public static DialogInterface.OnClickListener create(SslErrorHandler handler) {
        Object[] objArr = {handler};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f422098ed1c8ab06a6ca06b2b84f53c1", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f422098ed1c8ab06a6ca06b2b84f53c1");
        }
        // The handler is stored unchanged, and onCancelClicked later receives exactly this object.
        return new SslCancelClickListener(handler);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d9345d59704d3f637755a55698c36fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d9345d59704d3f637755a55698c36fe");
            return;
        }
        // dialog and which are passed through untouched, so the target receives the same values
        // the dialog reported.
        UserUnlockFragment$1.onCancelClicked(handler, dialog, which);
    }
}
