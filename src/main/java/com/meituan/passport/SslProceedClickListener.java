/*
 * Dialog button listener holding an android.webkit SslErrorHandler, which it passes with the
 * clicked dialog and button index to UserUnlockFragment$1.onProceedClicked. The handler is bound
 * once in create(). onClick() only places a patch check before that call.
 */
package com.meituan.passport;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SslProceedClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SslErrorHandler handler;

    private SslProceedClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    public static DialogInterface.OnClickListener create(SslErrorHandler handler) {
        Object[] objArr = {handler};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "786b0c2d1dfcc1d271f63ae6ce0268ad", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "786b0c2d1dfcc1d271f63ae6ce0268ad");
        }
        // Built only through this factory, which returns the patch's listener when a patch is
        // installed on patchRedirect.
        return new SslProceedClickListener(handler);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "348281350119b38d966fd6dbca377152", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "348281350119b38d966fd6dbca377152");
            return;
        }
        // All of the click's inputs plus the captured handler go to onProceedClicked unchanged;
        // this class takes no decision of its own.
        UserUnlockFragment$1.onProceedClicked(handler, dialog, which);
    }
}
